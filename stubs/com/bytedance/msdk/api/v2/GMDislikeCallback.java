// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the ad's own close (dislike) menu.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);
    void onCancel();
    void onRefuse();
    void onShow();
}
