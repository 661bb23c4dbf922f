// Substituto do Google Analytics v3: sem servidor, cada hit enviado vai para o log do Android.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    public static final String TAG = "GoogleAnalytics";
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> campos = new LinkedHashMap<String, String>(hit);
        campos.put("tid", trackingId);
        Log.i(TAG, campos.toString());
    }
}
