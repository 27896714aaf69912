// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a loaded native (express) ad; loads find
// none here, so none exists.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public interface GMNativeAd {
    View getExpressView();

    boolean hasDislike();

    void render();

    void setDislikeCallback(Activity activity, GMDislikeCallback callback);

    void setNativeAdListener(GMNativeExpressAdListener listener);

    void setVideoListener(GMVideoListener listener);

    GMAdEcpmInfo getShowEcpm();
}
