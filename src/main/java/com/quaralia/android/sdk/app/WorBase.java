package com.quaralia.android.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The wordings shared by the SDK's apps, filled by Gson from the edition's wordings file. Every
 * group exists from the start, so an unloaded instance gives null texts, never a null group.
 */
public class WorBase {

    public class MENU {
        public String live;
    }

    public class ALERT {
        public String volume_title;
        public String volume_description;
    }

    public class BUTTON {
        public String ok;
    }

    public class RATEME {
        public String title;
        public String description;
        public String ok;
        public String later;
        public String never;
    }

    public class OFFLINE {
        public String title;
        public String description;

        public void showPopup(Activity activity) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(description)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public MENU menu;
    public ALERT alert;
    public BUTTON button;
    public RATEME rateme;
    public OFFLINE offline;

    public boolean isLoaded;

    public WorBase() {
        menu = new MENU();
        alert = new ALERT();
        button = new BUTTON();
        rateme = new RATEME();
        offline = new OFFLINE();
    }

    public boolean isLoaded() {
        return isLoaded;
    }
}
