// Substituto do AdMob: eventos do anúncio.
package com.google.android.gms.ads;

/**
 * Has only one callback, unlike the library, which also has onAdLoaded and others.
 */
public abstract class AdListener {
    public void onAdLeftApplication() {
    }
}
