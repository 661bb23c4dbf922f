// Substituto do Google Analytics v3: envia a tela de cada activity pelo tracker padrão.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static final EasyTracker instancia = new EasyTracker();

    public static EasyTracker getInstance(Context context) {
        return instancia;
    }

    public void activityStart(Activity activity) {
        GoogleAnalytics.getInstance(activity).trackerPadrao
                .send(new MapBuilder().set("t", "appview").set("cd", activity.getClass().getName()).build());
    }

    /**
     * Empty here, while the library's activityStop counts stopped activities to time sessions.
     */
    public void activityStop(Activity activity) {
    }
}
