// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): what every ad object shares. Loads find no
// ad: the failure reaches the load callback on the main thread (unless the ad was destroyed first);
// nothing is ever ready or shown, so the price lists are empty.
package com.bytedance.msdk.api.v2.ad;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GMBaseAd {

    protected final String mAdUnitId;
    private final List<String> mLoadInfo = new ArrayList<>();
    private volatile boolean mDestroyed;

    protected GMBaseAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /** Reports "no ad" to the given failure callback, later, on the main thread. */
    protected void reportNoAd(NoAdReport report) {
        AdError error = AdError.noAdError();
        mLoadInfo.add(mAdUnitId + ": " + error.message);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mDestroyed) report.onNoAd(error);
        });
    }

    protected interface NoAdReport {
        void onNoAd(AdError error);
    }

    public boolean isReady() {
        return false;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public GMAdEcpmInfo getBestEcpm() {
        return null;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return Collections.emptyList();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    /** One line per load attempt. */
    public List<String> getAdLoadInfoList() {
        return new ArrayList<>(mLoadInfo);
    }

    public void destroy() {
        mDestroyed = true;
    }
}
