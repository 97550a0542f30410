/*
 * Stand-in for the ad service's custom targeting extras.
 */
package com.google.android.gms.ads.mediation.customevent;

import java.util.HashMap;

public class CustomEventExtras {

    private final HashMap<String, Object> extras = new HashMap<String, Object>();

    public void setExtra(String label, Object value) {
        extras.put(label, value);
    }

    @Override
    public String toString() {
        return extras.toString();
    }
}
