// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): events of a shown banner.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdOpened();
    void onAdClicked();
    void onAdClosed();
    void onAdShow();
    void onAdLeftApplication();
    void onAdShowFail(AdError adError);
}
