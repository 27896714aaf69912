// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): data sent along for server-side
// reward checks, built with its Builder.
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {

    private final String mCustomData;

    private ServerSideVerificationOptions(String customData) {
        mCustomData = customData;
    }

    public String getCustomData() {
        return mCustomData;
    }

    public static final class Builder {
        private String mCustomData = "";

        public Builder setCustomData(String customData) {
            mCustomData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(mCustomData);
        }
    }
}
