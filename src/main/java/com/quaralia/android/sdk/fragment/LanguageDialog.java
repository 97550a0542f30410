/*
 * Shows the edition choice as a list dialog whose rows are the names of QuaraliaSdkApp's available
 * editions, in list order. That list must be set before show runs, since its size is read at once.
 */
package com.quaralia.android.sdk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quaralia.android.sdk.app.QuaraliaSdkApp;
import com.quaralia.android.sdk.utils.LanguageModel;

import java.util.List;

/**
 * The edition dialog: lists the available editions by name; a pick becomes the SDK's edition and
 * is handed to the listener.
 */
public class LanguageDialog {

    public interface LanguageChangeListener {
        void onLangChanged(LanguageModel lang);
    }

    public static void show(Activity activity, final LanguageChangeListener listener) {
        final List<LanguageModel> languages = QuaraliaSdkApp.get().getAvailableLanguages();
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = languages.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and the names were built from this same
                        // list in the same order, so row 2 gives the edition named in row 2.
                        LanguageModel language = languages.get(which);
                        QuaraliaSdkApp.get().setLanguage(language);
                        // The pick is stored first, so a listener reading
                        // QuaraliaSdkApp.getLanguage() already sees it.
                        listener.onLangChanged(language);
                    }
                })
                .show();
    }
}
