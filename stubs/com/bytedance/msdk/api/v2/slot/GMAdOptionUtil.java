// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): default option builders for ad requests.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdOptionUtil {

    private GMAdOptionUtil() { }

    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }
}
