// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, 4.x API): init() succeeds quietly (its
// callback's success() runs on the main thread); getAdManager() gives the manager whose TTAdNative finds
// no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager sAdManager = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() { }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sConfig = config;
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public static void updateAdConfig(TTAdConfig config) {
        sConfig = config;
    }
}
