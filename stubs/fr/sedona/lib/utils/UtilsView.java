/*
 * Stand-in for the agency library's navigation helpers: opening an app or its store page, and
 * bringing an activity first in its task.
 */
package fr.sedona.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilsView {

    private static final String MARKET_PAGE = "market://details?id=";

    /**
     * Opens the installed app, else its store page.
     */
    public static void installOrOpenApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PAGE + packageName));
        }
        activity.startActivity(intent);
    }

    /**
     * The started activity comes first in its task; those above it are cleared.
     */
    public static void forceIntentFirst(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public static void openMyMarketPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PAGE + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
