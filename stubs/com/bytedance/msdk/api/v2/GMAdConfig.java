// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the SDK config (app id, name, debug and
// options), built with GMAdConfig.Builder.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMAdConfig {

    private final String mAppId;
    private final boolean mDebug;

    private GMAdConfig(Builder builder) {
        mAppId = builder.mAppId;
        mDebug = builder.mDebug;
    }

    public String getAppId() {
        return mAppId;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public static class Builder {
        private String mAppId;
        private boolean mDebug;

        public Builder setAppId(String appId) { mAppId = appId; return this; }

        /**
         * From setAppName on, only setDebug keeps its argument in this stub; the GroMore SDK's
         * builder stores every value it is given.
         */
        public Builder setAppName(String appName) { return this; }

        public Builder setDebug(boolean debug) { mDebug = debug; return this; }

        public Builder setPublisherDid(String publisherDid) { return this; }

        public Builder setOpenAdnTest(boolean open) { return this; }

        public Builder setConfigUserInfoForSegment(GMConfigUserInfoForSegment userInfo) { return this; }

        public Builder setPangleOption(GMPangleOption option) { return this; }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { return this; }

        public Builder setLocalExtra(Map<String, Object> localExtra) { return this; }

        public GMAdConfig build() { return new GMAdConfig(this); }
    }
}
