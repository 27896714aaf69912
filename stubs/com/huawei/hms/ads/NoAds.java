// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): posts a "no ad" report to the main thread (used by
// every ad type here).
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoAds {

    private NoAds() { }

    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
