// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): initialize() succeeds quietly: the
// listener runs later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() { }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) NoAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** The SDK version; this stand-in names itself. */
    public static String getVersion() {
        return "0.0.0 (stand-in, no ads)";
    }
}
