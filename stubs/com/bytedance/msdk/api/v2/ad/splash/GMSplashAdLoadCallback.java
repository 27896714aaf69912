// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): result of a splash ad load.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
    void onSplashAdLoadFail(AdError adError);
    void onAdLoadTimeout();
}
