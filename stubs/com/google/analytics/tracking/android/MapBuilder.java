// Substituto do Google Analytics v3: monta os campos de um hit.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
    private final Map<String, String> campos = new LinkedHashMap<String, String>();

    public static MapBuilder createEvent(String categoria, String acao, String rotulo, Long valor) {
        return new MapBuilder().set("t", "event").set("ec", categoria).set("ea", acao).set("el", rotulo)
                .set("ev", valor == null ? null : valor.toString());
    }

    /**
     * Package-private here, while the library's set is public.
     */
    MapBuilder set(String campo, String valor) {
        if (valor != null)
            campos.put(campo, valor);
        return this;
    }

    public Map<String, String> build() {
        return campos;
    }
}
