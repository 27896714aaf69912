// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): the size of a banner in dp.
package com.google.android.gms.ads;

public final class AdSize {

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
