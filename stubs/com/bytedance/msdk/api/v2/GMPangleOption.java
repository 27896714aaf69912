// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): Pangle options of the config, kept as
// given.
package com.bytedance.msdk.api.v2;

public class GMPangleOption {

    private GMPangleOption() { }

    /**
     * In this stub each setter drops its argument, unlike the GroMore SDK, whose builder keeps
     * these values.
     */
    public static class Builder {
        public Builder setIsPaid(boolean isPaid) { return this; }

        public Builder setTitleBarTheme(int theme) { return this; }

        public Builder setAllowShowNotify(boolean allow) { return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder setDirectDownloadNetworkType(int... networkTypes) { return this; }

        public Builder setIsUseTextureView(boolean use) { return this; }

        public Builder setNeedClearTaskReset(String... activities) { return this; }

        public Builder setKeywords(String keywords) { return this; }

        public GMPangleOption build() { return new GMPangleOption(); }
    }
}
