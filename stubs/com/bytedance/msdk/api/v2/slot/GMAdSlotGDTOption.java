// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): GDT options of an ad request, kept as
// built.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {

    private GMAdSlotGDTOption() { }

    public static class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
