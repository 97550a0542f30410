/*
 * Stand-in for the agency library's cell builder: builds the view of one item of a ManagedAdapter.
 */
package fr.sedona.lib.list;

import android.view.View;
import android.view.ViewGroup;

public interface AdapterViewProvider<T> {

    View getView(int position, T item, View convertView, ViewGroup parent);
}
