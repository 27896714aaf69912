// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the request of a rewarded video ad; the
// options are not read, as no ad is served.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {

    private GMAdSlotRewardVideo() { }

    public static class Builder {
        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }

        public Builder setRewardName(String name) { return this; }

        public Builder setRewardAmount(int amount) { return this; }

        public Builder setCustomData(java.util.Map<String, String> customData) { return this; }

        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
