// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): the reward of a rewarded ad.
package com.huawei.hms.ads.reward;

public interface Reward {
    int getAmount();

    String getName();
}
