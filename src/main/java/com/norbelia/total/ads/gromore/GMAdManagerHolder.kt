/*
 * Sets up the GroMore mediation SDK and offers helpers around it. init calls doInit, which builds
 * a GMAdConfig with buildV2Config, hands it to GMMediationAdSdk.initialize and then sets the sInit
 * flag so later calls do nothing. buildV2Config takes the app name and Android ID from the given
 * context and nests the Pangle options inside the config. initUnitySdkBanner does not check the
 * flag and forwards straight to the SDK.
 */
package com.norbelia.total.ads.gromore

import android.app.Activity
import android.content.Context
import android.provider.Settings
import com.norbelia.total.utils.AppUtils
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMPangleOption
import com.bytedance.msdk.api.v2.GMPrivacyConfig
import java.util.HashMap

object GMAdManagerHolder {

    /**
     * Set only after initialize returns, so if building the config or initialize throws, the flag
     * stays false and the next init call tries again.
     */
    private var sInit: Boolean = false
    fun init(context: Context, appId: String) {
        doInit(context, appId)
    }

    //穿山甲sdk初始化，只执行一次
    private fun doInit(context: Context, appId: String) {
        if (!sInit) {
            // The !! on getAndroidId inside buildV2Config throws NullPointerException when the ID
            // read fails, so init fails before the SDK is called.
            val gmAdConfig = buildV2Config(context, appId)
            GMMediationAdSdk.initialize(context, gmAdConfig)
            sInit = true
        }
    }

    //建议您在配置里传入您的应用配置信息，比如appid 可以在穿山甲平台申请
    fun buildV2Config(context: Context, appId: String): GMAdConfig {
        val userinfo = GMConfigUserInfoForSegment()
        userinfo.customInfos = HashMap()

        // Passed to setLocalExtra while still empty.
        val map = HashMap<String, Any>()

        //穿山甲sdk相关配置
        val builder = GMAdConfig.Builder()
            .setAppId(appId)
            .setAppName(AppUtils.getAppName(context))
            .setDebug(true)
            .setPublisherDid(getAndroidId(context)!!)
            .setOpenAdnTest(false)
            .setConfigUserInfoForSegment(userinfo)
            .setPangleOption(
                GMPangleOption.Builder()
                    .setIsPaid(false) //穿山甲相关设置
                    .setTitleBarTheme(1) //设置详情页顶部标题栏主题
                    .setAllowShowNotify(true) //是否允许sdk展示通知栏提示，若设置为false则会导致通知栏不显示下载进度
                    .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页，请谨慎选择
                    .setDirectDownloadNetworkType(
                        4,
                        3
                    ) //允许直接下载的网络状态集合
                    .setIsUseTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .setNeedClearTaskReset()
                    .setKeywords("")
                    .build()
            )
            .setPrivacyConfig(object : GMPrivacyConfig() {}) //自定义透传、用户隐私信息控制等
            .setLocalExtra(map)
            .build()
        // Each call builds a new config, and none is kept here.
        return builder
    }

    // 读取失败时返回 null
    fun getAndroidId(context: Context): String? {
        var androidId: String? = null
        try {
            // Any exception from the lookup is printed and swallowed, so the method returns null
            // instead of throwing.
            androidId = Settings.System.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return androidId
    }

    // 为横幅广告初始化 Unity 渠道
    fun initUnitySdkBanner(activity: Activity?) {
        // A null activity is passed on unchanged.
        GMMediationAdSdk.initUnityForBanner(activity)
    }

}
