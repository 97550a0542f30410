/*
 * Stand-in for the Request class of the agency's Volley fork: only its result order, which the
 * app reads from ResultInfo.
 */
package com.android.volley;

public class Request {

    /**
     * afterIntermediate: an early (cached) result, another one follows; finalResult: the last one.
     */
    public enum STATUS_RESULT {
        afterIntermediate, finalResult
    }
}
