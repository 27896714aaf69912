// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request of a banner ad; the options are
// not read, as no ad is served.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBanner {

    private GMAdSlotBanner() { }

    public static class Builder {
        public Builder setBannerSize(int bannerSize) { return this; }

        public Builder setImageAdSize(int width, int height) { return this; }

        public Builder setAllowShowCloseBtn(boolean allow) { return this; }

        public GMAdSlotBanner build() { return new GMAdSlotBanner(); }
    }
}
