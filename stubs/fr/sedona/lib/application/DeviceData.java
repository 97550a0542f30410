/*
 * Stand-in for the agency library's device data: the app's context and preferences, the SDK level,
 * the screen size in pixels and whether the device is a tablet.
 */
package fr.sedona.lib.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

public class DeviceData {

    private static DeviceData instance;

    private Context context;
    private int deviceWidth;
    private int deviceHeight;
    private float density;
    private boolean tablet;

    public static DeviceData get() {
        if (instance == null) {
            instance = new DeviceData();
        }
        return instance;
    }

    /**
     * The flag is the library's debug switch, which this stand-in has no use for.
     */
    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext();
        reinit();
    }

    /**
     * Reads the screen again, e.g. after a rotation.
     */
    public void reinit() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
        density = metrics.density;
        tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public Context getContext() {
        return context;
    }

    public int getSdk() {
        return Build.VERSION.SDK_INT;
    }

    public boolean isTablet() {
        return tablet;
    }

    public int getDeviceWidth() {
        return deviceWidth;
    }

    public int getDeviceHeight() {
        return deviceHeight;
    }

    public int dipToPixels(int dip) {
        return Math.round(dip * density);
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
