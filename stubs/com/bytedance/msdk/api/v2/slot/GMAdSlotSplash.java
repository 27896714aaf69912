// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request of a splash ad; the options are
// not read, as no ad is served.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    private GMAdSlotSplash() { }

    public static class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setTimeOut(int timeoutMillis) { return this; }

        public Builder setSplashButtonType(int type) { return this; }

        public Builder setDownloadType(int type) { return this; }

        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
