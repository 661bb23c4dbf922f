// Substituto do AdMob: pedido de anúncio, sem servidor.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulador";

    public static class Builder {
        /**
         * Ignores the id, while the library records the test device.
         */
        public Builder addTestDevice(String dispositivo) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
