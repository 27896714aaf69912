// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the fallback network and code id of a
// splash request.
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {

    private final String mAppId;
    private final String mCodeId;

    protected GMNetworkRequestInfo(String appId, String codeId) {
        mAppId = appId;
        mCodeId = codeId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getCodeId() {
        return mCodeId;
    }
}
