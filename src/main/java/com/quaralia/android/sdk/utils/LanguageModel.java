package com.quaralia.android.sdk.utils;

import java.util.Locale;

/**
 * One edition of the app, as the SDK sees it.
 */
public interface LanguageModel {

    Locale getLocale();

    String getName();

    String getCode();
}
