/*
 * Loads a full-screen video ad through the mediation SDK once its configuration is ready, keeps
 * the created ad for callers, and logs bidding and display details. Callers start with
 * laodAdWithCallback, which saves the unit id and orientation. If the config is already loaded it
 * calls loadAd at once; otherwise it registers mSettingConfigCallback, which later calls loadAd
 * with the saved values. Load results go to the callback passed to the constructor. destroy
 * releases the ad, clears the activity and callback references and unregisters the config
 * callback, so it is meant to be the last call.
 */
package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log

import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo

import java.util.HashMap

class AdFullVideoManager(
    private var mActivity: Activity?,
    private var mGMFullVideoAdLoadCallback: GMFullVideoAdLoadCallback?
) {

    companion object {
        private const val TAG = "AdFullVideoManager"
    }

    /**
     * Saved by laodAdWithCallback so that the deferred config callback can load with the same unit
     * id and orientation.
     */
    private var mAdUnitId: String? = null
    /**
     * Set by loadAd and null until the first load. The getter and the print methods read it.
     */
    private var fullVideoAd: GMFullVideoAd? = null
    private var mOrientation = 0

    /**
     * policy config callback, load ad
     */
    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Log.e(
            TAG,
            "load ad 在config 回调中加载广告"
        )
        // The fields are read when the callback fires, so the most recent laodAdWithCallback
        // arguments win.
        loadAd(mAdUnitId, mOrientation)
    }

    private fun loadAd(adUnitId: String?, orientation: Int) {
        // Releases any earlier ad before the reference is replaced, so repeated loads hold one ad
        // object at a time.
        fullVideoAd?.destroy()
        fullVideoAd = GMFullVideoAd(mActivity, adUnitId)
        //创建广告请求参数AdSlot,具体参数含义参考文档
        val map: MutableMap<String, String> = HashMap()
        map["gdt"] = "gdt custom data"
        // The slot is built with a fixed user id, a reward of 3 named by the reward string, the
        // default GDT option and a one-entry custom data map under the key "gdt". Only the
        // orientation varies per call.
        val adSlot = GMAdSlotFullVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setUserID("user123") //用户id,必传参数
            .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setCustomData(map)
            .build()
        //调用loadAd
        fullVideoAd!!.loadAd(
            adSlot,
            mGMFullVideoAdLoadCallback!!
        )
    }

    /**
     * Returns the ad from the latest loadAd, or null if no load has started.
     */
    fun getFullVideoAd(): GMFullVideoAd? {
        return fullVideoAd
    }

    /**
     * Call this when the owning screen goes away, after which the manager should not be reused.
     */
    fun destroy() {
        if (fullVideoAd != null) {
            fullVideoAd!!.destroy()
        }
        mActivity = null
        mGMFullVideoAdLoadCallback = null
        // Unregistering stops a pending config callback from starting a load after the references
        // are cleared.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    /**
     * load ad
     *
     * @param adUnitId     ad unit id
     * @param orientation The predetermined orientation of the screen
     */
    fun laodAdWithCallback(adUnitId: String?, orientation: Int) {
        mOrientation = orientation
        mAdUnitId = adUnitId
        // Chooses between loading now and waiting for the config. In both paths the saved fields
        // already hold this call's arguments.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(
                TAG,
                "load ad 当前config配置存在，直接加载广告"
            )
            loadAd(adUnitId, orientation)
        } else {
            Log.e(
                TAG,
                "load ad 当前config配置不存在，正在请求config配置...."
            )
            //offer a callback for config loaded success, load ad in callback.
            GMMediationAdSdk.registerConfigCallback(
                mSettingConfigCallback
            )
        }
    }

    /**
     * Optimize log，print the complete parameters of ECPM
     */
    fun printLoadAdInfo() {
        // Logs nothing until loadAd has created an ad.
        if (fullVideoAd == null) return

        //Returns the AD information when request mediation AD, that is, loads multi-bidding ECPM of AD and the client-level ECPM
        val multiBiddingList = fullVideoAd!!.multiBiddingEcpm
        // Each of the three lists or values may be null and is checked separately. The
        // multi-bidding list, the best-priced entry and the cache list are logged with the same
        // seven fields.
        if (multiBiddingList != null) {
            for (ecpmInfo in multiBiddingList) {
                Log.e(
                    TAG, ("***多阶+client相关信息*** AdNetworkPlatformId" + ecpmInfo.adNetworkPlatformId
                            + "  AdNetworkRitId:" + ecpmInfo.adNetworkRitId
                            + "  ReqBiddingType:" + ecpmInfo.reqBiddingType
                            + "  PreEcpm:" + ecpmInfo.preEcpm
                            + "  LevelTag:" + ecpmInfo.levelTag
                            + "  ErrorMsg:" + ecpmInfo.errorMsg
                            + "  request_id:" + ecpmInfo.requestId)
                )
            }
        }

        //Returns the AD information of the AD load success.
        val bestEcpm = fullVideoAd!!.bestEcpm
        // bestEcpm is the single best-priced entry, so it is logged once rather than in a loop.
        if (bestEcpm != null) {
            Log.e(
                TAG, ("***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpm.adNetworkPlatformId
                        + "  AdNetworkRitId:" + bestEcpm.adNetworkRitId
                        + "  ReqBiddingType:" + bestEcpm.reqBiddingType
                        + "  PreEcpm:" + bestEcpm.preEcpm
                        + "  LevelTag:" + bestEcpm.levelTag
                        + "  ErrorMsg:" + bestEcpm.errorMsg
                        + "  request_id:" + bestEcpm.requestId)
            )
        }

        //Return the AD information of the AD in the cache，It is only valid if ad loads succeeded
        val cacheList = fullVideoAd!!.cacheList
        // The cache list is described as only meaningful after a successful load, so calling this
        // from the load-success callback gives the full picture.
        if (cacheList != null) {
            for (ecpmInfo in cacheList) {
                Log.e(
                    TAG, ("***缓存池的全部信息*** AdNetworkPlatformId" + ecpmInfo.adNetworkPlatformId
                            + "  AdNetworkRitId:" + ecpmInfo.adNetworkRitId
                            + "  ReqBiddingType:" + ecpmInfo.reqBiddingType
                            + "  PreEcpm:" + ecpmInfo.preEcpm
                            + "  LevelTag:" + ecpmInfo.levelTag
                            + "  ErrorMsg:" + ecpmInfo.errorMsg
                            + "  request_id:" + ecpmInfo.requestId)
                )
            }
        }
    }

    /**
     * Print the information of valid alliances for request mediation AD
     */
    fun printLoadFailAdnInfo() {
        if (fullVideoAd == null) return
        val adLoadInfoList = fullVideoAd!!.adLoadInfoList
        // The list is logged through its string form in one debug line and may print as null.
        Log.d(TAG, "reward ad loadinfos: $adLoadInfoList")
    }

    /**
     * Print the information of the ad display
     */
    fun printSHowAdInfo() {
        if (fullVideoAd == null) return
        // The elvis return exits quietly when showEcpm is null, so only a shown ad's platform
        // name, rit id and price are logged.
        val gmAdEcpmInfo: GMAdEcpmInfo = fullVideoAd!!.showEcpm ?: return
        Logger.e(
            TAG,
            ("展示的广告信息 ："
                    + "adNetworkPlatformName: " + gmAdEcpmInfo.adNetworkPlatformName
                    + "   adNetworkRitId："
                    + gmAdEcpmInfo.adNetworkRitId
                    + "   preEcpm: "
                    + gmAdEcpmInfo.preEcpm)
        )
    }
}
