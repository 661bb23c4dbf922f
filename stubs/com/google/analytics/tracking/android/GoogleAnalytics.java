// Substituto do Google Analytics v3: guarda o tracker padrão.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics instancia = new GoogleAnalytics();
    Tracker trackerPadrao;

    public static GoogleAnalytics getInstance(Context context) {
        return instancia;
    }

    public Tracker getTracker(String trackingId) {
        // Returns a new tracker on every call, whereas the library reuses one tracker per id.
        return new Tracker(trackingId);
    }

    public void setDefaultTracker(Tracker tracker) {
        trackerPadrao = tracker;
    }
}
