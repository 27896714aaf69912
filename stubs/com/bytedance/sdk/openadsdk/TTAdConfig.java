// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): the SDK config, built with
// TTAdConfig.Builder; only kept.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private final String mAppId;
    private final String mData;

    private TTAdConfig(Builder builder) {
        mAppId = builder.mAppId;
        mData = builder.mData;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getData() {
        return mData;
    }

    public static class Builder {
        private String mAppId;
        private String mData;

        public Builder appId(String appId) { mAppId = appId; return this; }

        /**
         * Apart from data, the setters below appId drop their argument in this stub. The Pangle
         * SDK's builder keeps each value.
         */
        public Builder appName(String appName) { return this; }

        public Builder data(String data) { mData = data; return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder directDownloadNetworkType(int... networkTypes) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
