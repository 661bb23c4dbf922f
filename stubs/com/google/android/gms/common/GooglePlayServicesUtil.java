// Substituto do Google Play services: representa um aparelho que tem o Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // Never checks the device, unlike the library.
        return ConnectionResult.SUCCESS;
    }
}
