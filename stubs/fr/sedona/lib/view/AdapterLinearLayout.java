/*
 * Stand-in for the agency library's AdapterLinearLayout: a LinearLayout that shows one child per
 * adapter item, follows the adapter's changes, and tells when its end is scrolled into view.
 */
package fr.sedona.lib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class AdapterLinearLayout extends LinearLayout {

    public interface OnScrollEndedListener {
        void onScrollEnded();
    }

    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnScrollEndedListener onScrollEndedListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            Rect visible = new Rect();
            if (onScrollEndedListener != null && getLocalVisibleRect(visible) && visible.bottom >= getHeight()) {
                onScrollEndedListener.onScrollEnded();
            }
        }
    };

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnScrollEndedListener(OnScrollEndedListener listener) {
        onScrollEndedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each change of the adapter rebuilds every child from scratch, because no old view is
            // ever passed back for reuse.
            final View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The listener gets null where Android's AdapterView would pass itself as
                        // the parent, since this layout is not an AdapterView.
                        onItemClickListener.onItemClick(null, child, position, adapter.getItemId(position));
                    }
                }
            });
            addView(child);
        }
    }
}
