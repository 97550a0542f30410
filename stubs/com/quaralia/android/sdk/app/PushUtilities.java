/*
 * Stand-in for the SDK's push registration service, which cannot be reached here: it logs the
 * registration it would make.
 */
package com.quaralia.android.sdk.app;

import android.content.Context;
import android.util.Log;

public class PushUtilities {

    private static final String LOG_TAG = "PushUtilities";

    private static PushUtilities instance;

    private String androidId;
    private String senderId;

    public static PushUtilities get() {
        if (instance == null) {
            instance = new PushUtilities();
        }
        return instance;
    }

    public void initPush(String androidId, String senderId) {
        this.androidId = androidId;
        this.senderId = senderId;
    }

    public void registerPush(Context context) {
        Log.i(LOG_TAG, "register " + context.getPackageName() + " as " + androidId + " with sender " + senderId);
    }
}
