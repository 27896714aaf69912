// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): user data for audience segments.
package com.bytedance.msdk.api.v2;

import java.util.Map;

public class GMConfigUserInfoForSegment {

    private Map<String, String> mCustomInfos;

    public Map<String, String> getCustomInfos() {
        return mCustomInfos;
    }

    public void setCustomInfos(Map<String, String> customInfos) {
        mCustomInfos = customInfos;
    }
}
