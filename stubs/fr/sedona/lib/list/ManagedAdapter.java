/*
 * Stand-in for the agency library's list adapter: the items, each shown by the cell builder, and
 * an optional trailing cell that shows the next page is loading.
 */
package fr.sedona.lib.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import fr.sedona.lib.view.AdapterLinearLayout;

import java.util.List;

public class ManagedAdapter<T> extends BaseAdapter {

    private final List<T> items;
    private AdapterViewProvider<T> cellBuilder;
    private boolean nextWaitingLoader;

    public ManagedAdapter(List<T> items) {
        this.items = items;
    }

    public void setListCellBuilder(AdapterViewProvider<T> cellBuilder) {
        this.cellBuilder = cellBuilder;
    }

    public void addDatas(List<T> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The items alone, without the waiting cell.
     */
    public int getItemsCount() {
        return items.size();
    }

    public void displayNextWaitingLoader(boolean display) {
        nextWaitingLoader = display;
        notifyDataSetChanged();
    }

    /**
     * Called when the end of the list is reached: shows the waiting cell if asked to.
     */
    public AdapterLinearLayout.OnScrollEndedListener getScrollEndListener(final boolean showWaitingLoader) {
        return new AdapterLinearLayout.OnScrollEndedListener() {
            @Override
            public void onScrollEnded() {
                if (showWaitingLoader && !items.isEmpty()) {
                    displayNextWaitingLoader(true);
                }
            }
        };
    }

    @Override
    public int getCount() {
        return items.size() + (nextWaitingLoader ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < items.size()) {
            return cellBuilder.getView(position, items.get(position), convertView, parent);
        }
        return convertView != null ? convertView : new ProgressBar(parent.getContext());
    }
}
