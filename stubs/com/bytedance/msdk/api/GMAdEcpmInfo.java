// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): price and source of a loaded or shown ad
// (none exist here).
package com.bytedance.msdk.api;

public interface GMAdEcpmInfo {
    String getAdNetworkPlatformName();
    String getCustomAdNetworkPlatformName();
    String getAdNetworkPlatformId();
    String getAdNetworkRitId();
    String getReqBiddingType();
    String getPreEcpm();
    String getLevelTag();
    String getErrorMsg();
    String getRequestId();
}
