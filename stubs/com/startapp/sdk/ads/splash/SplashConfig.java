// Stand-in for the Start.io ads SDK (com.startapp.sdk): the look of the splash ad, kept as set.
package com.startapp.sdk.ads.splash;

public class SplashConfig {

    public enum Theme { DEEP_BLUE, SKY, ASHEN_SKY, BLAZE, GLOOMY, OCEAN, USER_DEFINED }

    public enum Orientation { PORTRAIT, LANDSCAPE, AUTO }

    /**
     * Only stored here; no splash ever reads these values, unlike in the SDK.
     */
    private Theme mTheme = Theme.OCEAN;
    private Orientation mOrientation = Orientation.AUTO;
    private String mAppName;
    private int mLogo;

    public SplashConfig setTheme(Theme theme) {
        mTheme = theme;
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    public SplashConfig setAppName(String appName) {
        mAppName = appName;
        return this;
    }

    public SplashConfig setLogo(int logoRes) {
        mLogo = logoRes;
        return this;
    }
}
