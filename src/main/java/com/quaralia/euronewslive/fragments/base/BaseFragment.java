/*
 * Base for the app's fragments that share a centered loading spinner, an empty/error message panel
 * and a guard against stale request results. loadEmptyLayout must run on the inflated view first;
 * until then the show/hide helpers do nothing, because their views are null. Each request takes a
 * new id from useQueryId, and canProcessQueryResult accepts a result only while the fragment is
 * attached and that id is still current.
 */
package com.quaralia.euronewslive.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralia.euronewslive.R;

import fr.sedona.lib.utils.UtilsOther;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    protected View emptyListLayout;
    protected TextView emptyListText;
    protected TextView emptyListSubtitle;
    protected ImageView emptyListImage;

    //La progressBar loader
    private View spinnerCenterLoading;

    //Utilisée pour éviter d'écoute les retours de requête sur certaines vues
    protected int currentQueryId = 0;
    /**
     * Stays true until the first onPause, so onResume code can tell the first resume from later
     * ones.
     */
    protected boolean firstResumed = true;

    /**
     * The beans argument is ignored. Before any useQueryId call the id is 0, so a result tagged 0
     * is accepted.
     */
    protected boolean canProcessQueryResult(int idQuery, Object beans) {
        return (getActivity() != null && idQuery == currentQueryId);
    }

    /**
     * Décalage vertical appliqué au loader central.
     */
    protected int getLoaderOffset() {
        return 0;
    }

    protected int getEmptyListLayoutOffset() {
        return 0;
    }

    /**
     * A appeler dans onCreate ou onCreateView pour initialiser le loader central et les messages d'erreurs/list vide
     */
    protected void loadEmptyLayout(View view) {
        // The view must contain R.id.spinner, since its translation is set without a null check;
        // without list_message the error helpers do nothing.
        spinnerCenterLoading = (ProgressBar) view.findViewById(R.id.spinner);
        emptyListLayout = view.findViewById(R.id.list_message);
        emptyListImage = (ImageView) view.findViewById(R.id.list_message_img);
        emptyListText = (TextView) view.findViewById(R.id.list_message_text);
        emptyListSubtitle = (TextView) view.findViewById(R.id.list_message_sub_text);

        int deltaTop = getLoaderOffset();
        spinnerCenterLoading.setTranslationY(deltaTop);
    }

    /**
     * The offset is reapplied on every show. The subtitle is left untouched, and the text and
     * image views must exist whenever the panel does.
     */
    protected void showErrorMessage(String message, int imageId) {
        if (emptyListLayout != null) {
            int delta = getEmptyListLayoutOffset();
            emptyListLayout.setTranslationY(delta);
            emptyListLayout.setVisibility(View.VISIBLE);
            emptyListText.setText(message);
            emptyListImage.setImageResource(imageId);
        }
    }

    protected void hideErrorMessage() {
        if (emptyListLayout != null) {
            emptyListLayout.setVisibility(View.GONE);
        }
    }

    protected void showCenterWaiting(boolean onOff) {
        if (spinnerCenterLoading != null) {
            if (onOff)
                showCenterWaiting();
            else
                hideCenterWaiting();
        }
    }

    protected void showCenterWaiting() {
        if (spinnerCenterLoading != null) {
            spinnerCenterLoading.setVisibility(View.VISIBLE);
        }
    }

    protected void hideCenterWaiting() {
        if (spinnerCenterLoading != null) {
            spinnerCenterLoading.setVisibility(View.GONE);
        }
    }

    public void setTitleBar(int textResourceId) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Null becomes a new bundle, and one string entry is always added, so the state passed to
        // the superclass is never empty.
        if (outState == null)
            outState = new Bundle();

        outState.putString("NullPointer_SafeGuard", "no_crash");

        super.onSaveInstanceState(outState);
    }

    /**
     * A fresh random id makes canProcessQueryResult reject results from any earlier request.
     */
    protected int useQueryId() {
        currentQueryId = UtilsOther.getRandomInt();
        return currentQueryId;
    }

    protected boolean canLoadAdOnResume() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        firstResumed = false;
    }
}
