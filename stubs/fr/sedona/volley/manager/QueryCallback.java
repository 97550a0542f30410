/*
 * Stand-in for the agency library's request callback.
 */
package fr.sedona.volley.manager;

public interface QueryCallback<T, S> {

    void onQueryFinished(int idQuery, ResultInfo queryInfo, T data, S specificData);
}
