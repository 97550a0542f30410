/*
 * Stand-in for the SDK's analytics tagging service, which cannot be reached here: each tag is
 * logged with its arguments and nothing is sent.
 */
package com.quaralia.android.sdk.app;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class TagQuaraliaManager {

    private static final String LOG_TAG = "TagQuaraliaManager";

    private static TagQuaraliaManager instance;

    public static TagQuaraliaManager get() {
        if (instance == null) {
            instance = new TagQuaraliaManager();
        }
        return instance;
    }

    private void tag(String name, Object... arguments) {
        Log.i(LOG_TAG, name + " " + Arrays.toString(arguments));
    }

    public void initData(Context context, String appName, String serverValue) {
        tag("initData", appName, serverValue);
    }

    public void sendHome() {
        tag("home");
    }

    public void sendSplashscreen() {
        tag("splashscreen");
    }

    public void sendNoConnection() {
        tag("noConnection");
    }

    public void sendGeoBlockPopupShow() {
        tag("geoBlockPopupShow");
    }

    public void sendVolumePopup() {
        tag("volumePopup");
    }

    public void sendLinkAppTapped(String appTitle) {
        tag("linkAppTapped", appTitle);
    }

    public void sendOrientationChanged(boolean landscape) {
        tag("orientationChanged", landscape);
    }

    public void sendBackgroundedApp() {
        tag("backgroundedApp");
    }

    public void sendClosedApp(int reason) {
        tag("closedApp", reason);
    }

    public void sendRateShow() {
        tag("rateShow");
    }

    public void sendRateYes() {
        tag("rateYes");
    }

    public void sendRateLater() {
        tag("rateLater");
    }

    public void sendRateNo() {
        tag("rateNo");
    }

    public void sendRateClose() {
        tag("rateClose");
    }

    public void sendPlayEvent(boolean live, int position, boolean a, boolean b, String label) {
        tag("play", live, position, a, b, label);
    }

    public void sendPauseEvent(boolean live, int position, boolean a, boolean b, String label) {
        tag("pause", live, position, a, b, label);
    }

    public void sendStopVideo(boolean live, int position, boolean a, boolean b, String label) {
        tag("stop", live, position, a, b, label);
    }

    public void sendBufferEvent(boolean live, int position, boolean a, boolean b, String label) {
        tag("buffer", live, position, a, b, label);
    }
}
