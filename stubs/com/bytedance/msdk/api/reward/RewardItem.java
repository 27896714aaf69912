// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the reward of a rewarded ad.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
