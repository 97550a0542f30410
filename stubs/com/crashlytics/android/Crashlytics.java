/*
 * Stand-in for the crash-report service: nothing is reported.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "crash reports are not sent for " + context.getPackageName());
    }
}
