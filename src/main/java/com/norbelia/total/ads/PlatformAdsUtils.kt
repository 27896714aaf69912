/*
 * Ad rules that depend on the platform the app runs on.
 */
package com.norbelia.total.ads

import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.UmUtils

object PlatformAdsUtils {

    /**
     * No ad network is configured for this build, so there are no ads to remove and no ad offers
     * to make.
     */
    fun isAdRestricted(): Boolean = !AnGuoAds.canUse()

    /**
     * The Huawei channel on a Huawei device, where the third-party networks are switched off
     * (GroMoreAds, PangolinAds): offers to watch their ads are not shown there.
     */
    fun isAdSpecial(): Boolean = DeviceUtils.isHuawei && UmUtils.isHuaWei()
}
