/*
 * Stand-in for the agency library's parser type: turns a response body into its bean.
 */
package fr.sedona.volley.parsers;

public interface SimpleParser<T> {

    T parse(String body) throws Exception;
}
