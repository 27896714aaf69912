// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request of an interstitial (full) ad;
// the options are not read, as no ad is served.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {

    private GMAdSlotInterstitialFull() { }

    public static class Builder {
        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }

        public Builder setImageAdSize(int width, int height) { return this; }

        public GMAdSlotInterstitialFull build() { return new GMAdSlotInterstitialFull(); }
    }
}
