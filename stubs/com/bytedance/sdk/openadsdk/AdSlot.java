// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): the request of an ad (code id,
// sizes, count), built with AdSlot.Builder.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String mCodeId;

    private AdSlot(Builder builder) {
        mCodeId = builder.mCodeId;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private String mCodeId;

        public Builder setCodeId(String codeId) { mCodeId = codeId; return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setDownloadType(int downloadType) { return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
