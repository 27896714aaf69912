// Stand-in for the Xunmeng content-ad SDK (com.xunmeng.xmads): this build serves no content ads, so
// showContentView() reports to the callback, later, on the main thread, a failure (code NO_AD, type
// "no_ad") with no ad holder.
package com.xunmeng.xmads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xunmeng.xmads.callback.AdModel;

public final class XmAdsManager {

    /** The stand-in's "no ad" result code. */
    public static final int NO_AD = -1;

    private static final XmAdsManager INSTANCE = new XmAdsManager();

    private AdModel.AdCallback mCallback;

    private XmAdsManager() { }

    public static XmAdsManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(AdModel.AdCallback callback) {
        mCallback = callback;
    }

    public void showContentView(String contentId, String adMode, Activity activity, String channel) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallback != null) mCallback.callResult(NO_AD, "no_ad", null);
        });
    }
}
