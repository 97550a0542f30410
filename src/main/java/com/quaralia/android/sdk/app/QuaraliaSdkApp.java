package com.quaralia.android.sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.quaralia.android.sdk.fragment.LanguageDialog;
import com.quaralia.android.sdk.utils.LanguageModel;

import java.util.List;

/**
 * The SDK singleton: the action-bar style given at start, the editions of the feed and the chosen
 * one. The choice is kept by its code, so it stays set when the feed is loaded again.
 */
public class QuaraliaSdkApp {

    private static final String PREFERENCES = "quaralia_sdk";
    private static final String KEY_LANGUAGE = "language";

    private static QuaraliaSdkApp instance;

    private Context context;
    private int actionBarColor;
    private int logoId;
    private List<LanguageModel> availableLanguages;

    public static QuaraliaSdkApp get() {
        if (instance == null) {
            instance = new QuaraliaSdkApp();
        }
        return instance;
    }

    public void init(int actionBarColor, int logoId, Context context) {
        this.actionBarColor = actionBarColor;
        this.logoId = logoId;
        this.context = context.getApplicationContext();
    }

    public int getActionBarColor() {
        return actionBarColor;
    }

    public int getLogoId() {
        return logoId;
    }

    /**
     * The available edition whose code was chosen; null until one is chosen or while the feed is
     * not loaded.
     */
    public LanguageModel getLanguage() {
        String code = getPreferences().getString(KEY_LANGUAGE, null);
        if (code != null && availableLanguages != null) {
            for (LanguageModel language : availableLanguages) {
                if (code.equals(language.getCode())) {
                    return language;
                }
            }
        }
        return null;
    }

    public void setLanguage(LanguageModel language) {
        getPreferences().edit().putString(KEY_LANGUAGE, language.getCode()).commit();
    }

    public List<LanguageModel> getAvailableLanguages() {
        return availableLanguages;
    }

    public void setAvailableLanguages(List<LanguageModel> languages) {
        availableLanguages = languages;
    }

    public void askLanguage(Activity activity, LanguageDialog.LanguageChangeListener listener) {
        LanguageDialog.show(activity, listener);
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
