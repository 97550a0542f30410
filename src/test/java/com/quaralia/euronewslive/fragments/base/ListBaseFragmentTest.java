/*
 * Tests ListBaseFragment through Headlines, a String list whose layout is built in code by its own
 * LayoutInflater instead of an XML file. Before each test the fragment is added to a resumed
 * FragmentActivity. The tests then call queryFinished directly with ids from useQueryId and read
 * the outcome through message() and listed(): the message block for an empty or failed first page,
 * the item count, dropped stale results and the page counter.
 */
package com.quaralia.euronewslive.fragments.base;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.quaralia.euronewslive.R;

import fr.sedona.lib.list.AdapterViewProvider;
import fr.sedona.volley.manager.ResultInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric lets the fragment and its views run on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class ListBaseFragmentTest {

    /**
     * Both results are final, so the two constants differ only in their query code, SUCCESS or
     * NETWORK_ERROR.
     */
    private static final ResultInfo SUCCESS = new ResultInfo(Request.STATUS_RESULT.finalResult, ResultInfo.CODE_QUERY.SUCCESS);
    private static final ResultInfo FAILURE = new ResultInfo(Request.STATUS_RESULT.finalResult, ResultInfo.CODE_QUERY.NETWORK_ERROR);

    /**
     * A list screen whose layout (a list, the loader and the message block) is built in code.
     */
    public static class Headlines extends ListBaseFragment<String> {
        /**
         * The id is never resolved, because the inflater below ignores it and builds the views in
         * code.
         */
        protected int getLayoutId() { return 0; }
        /**
         * Only the two texts are checked, through message(); the images are only set.
         */
        protected String getEmptyTextMessage() { return "No news"; }
        protected int getEmptyImageMessage() { return R.drawable.background; }
        protected String getErrorTextMessage() { return "Cannot load"; }
        protected int getErrorImageMessage() { return R.drawable.bg_black; }
        protected AdapterView.OnItemClickListener getCellClickListener() { return null; }

        protected AdapterViewProvider getAdapterCellBuilder() {
            // Each call makes a new TextView with id 0, ignoring the position and any view it
            // could reuse.
            return (position, item, cell, parent) -> text(parent.getContext(), (String) item, 0);
        }

        @Override
        public LayoutInflater getLayoutInflater(Bundle state) {
            return new LayoutInflater(getActivity()) {
                public LayoutInflater cloneInContext(Context context) { return this; }

                // Both arguments are ignored, and each call returns a new view tree.
                public View inflate(int layout, ViewGroup root) {
                    Context context = getContext();
                    FrameLayout screen = new FrameLayout(context);
                    ListView list = new ListView(context);
                    // These ids are the ones the fragment's list, loader and message views are
                    // found by.
                    list.setId(android.R.id.list);
                    ProgressBar spinner = new ProgressBar(context);
                    spinner.setId(R.id.spinner);
                    LinearLayout message = new LinearLayout(context);
                    message.setId(R.id.list_message);
                    // The block starts hidden, so message() returns null until a result shows it.
                    message.setVisibility(View.GONE);
                    ImageView image = new ImageView(context);
                    image.setId(R.id.list_message_img);
                    message.addView(image);
                    message.addView(text(context, "", R.id.list_message_text));
                    // In a FrameLayout later children are drawn on top, so the message block
                    // covers the list and the spinner.
                    screen.addView(list);
                    screen.addView(spinner);
                    screen.addView(message);
                    return screen;
                }
            };
        }
    }

    static TextView text(Context context, String text, int id) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setId(id);
        return view;
    }

    private Headlines headlines;

    @Before
    public void showHeadlines() {
        // setup() takes the activity to the resumed state, and commitNow runs the transaction at
        // once, so the fragment's views exist before any test starts.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        headlines = new Headlines();
        activity.getSupportFragmentManager().beginTransaction().add(headlines, "headlines").commitNow();
    }

    private String message() {
        // Returns the shown text only while the block is visible, and null when it is hidden.
        return headlines.emptyListLayout.getVisibility() == View.VISIBLE ? headlines.emptyListText.getText().toString() : null;
    }

    private int listed() {
        return ((ListView) headlines.getListView()).getAdapter().getCount();
    }

    @Test
    public void resultsFillTheListEmptyOrFailedFirstPageShowsItsMessage() {
        // Each call takes a fresh query id, so none of these results is dropped as stale. An empty
        // success shows the empty text, then a failure replaces it with the error text.
        headlines.queryFinished(headlines.useQueryId(), SUCCESS, Collections.<String>emptyList());
        assertEquals("No news", message());
        headlines.queryFinished(headlines.useQueryId(), FAILURE, null);
        assertEquals("Cannot load", message());

        // Items hide the message block and fill the list: two items give a count of 2.
        headlines.queryFinished(headlines.useQueryId(), SUCCESS, Arrays.asList("Storm", "Vote"));
        assertNull(message());
        assertEquals(2, listed());
    }

    @Test
    public void staleResultsAreDroppedLaterPageErrorKeepsItemsPagesCountUp() {
        int stale = headlines.useQueryId();
        int latest = headlines.useQueryId();
        // A newer id has been taken since this one, so its result is ignored and nothing is
        // listed.
        headlines.queryFinished(stale, SUCCESS, Arrays.asList("Old"));
        assertEquals(0, listed());

        headlines.queryFinished(latest, SUCCESS, Arrays.asList("Storm"));
        // A failure after items are already listed keeps them and shows no message.
        headlines.queryFinished(latest, FAILURE, null);
        assertNull(message());
        assertEquals(1, listed());

        // One page has loaded, so asking for the next page gives 2 and asking again gives 3; with
        // false the counter gives 1.
        assertEquals(2, headlines.getPageCount(true));
        assertEquals(3, headlines.getPageCount(true));
        assertEquals(1, headlines.getPageCount(false));
    }
}
