/*
 * Stand-in for the ad service's request: what would be sent, kept for the log.
 */
package com.google.android.gms.ads.doubleclick;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventExtras;

import java.util.ArrayList;
import java.util.List;

public class PublisherAdRequest {

    /**
     * The service's answer when it has no ad to give.
     */
    static final int ERROR_CODE_NO_FILL = 3;

    private final List<Object> content;

    private PublisherAdRequest(List<Object> content) {
        this.content = content;
    }

    /**
     * No ad service is reachable here: the listener is told, on the main thread, that no ad came.
     */
    void answerNoFill(String adUnitId, final AdListener listener) {
        Log.i("PublisherAdRequest", "no ad for " + adUnitId + " " + content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {

        private final List<Object> content = new ArrayList<Object>();

        public Builder addNetworkExtras(CustomEventExtras extras) {
            content.add(extras);
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            content.add("test device " + deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(content);
        }
    }
}
