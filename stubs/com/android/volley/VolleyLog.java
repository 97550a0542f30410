/*
 * Stand-in for the log switch of the agency's Volley fork; RequestBuilder logs while it is on.
 */
package com.android.volley;

public class VolleyLog {

    public static boolean DEBUG = false;

    public static void forceLog(boolean on) {
        DEBUG = on;
    }
}
