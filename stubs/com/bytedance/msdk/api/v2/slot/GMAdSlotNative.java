// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request of native (feed) ads; the
// options are not read, as no ad is served.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {

    private GMAdSlotNative() { }

    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setAdStyleType(int styleType) { return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }

        public GMAdSlotNative build() { return new GMAdSlotNative(); }
    }
}
