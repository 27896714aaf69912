package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor; Gson can use it,
 * and keys missing from the JSON keep these defaults (platform "android", version_code 1,
 * startup_strategy 1, track_switch 1, others empty or zero). app_key and platform also accept the
 * camelCase keys "appKey" and "platForm", and openHelp is read from "open_help". Serializable lets
 * an instance be put into an Intent or Bundle.
 */
data class AdminParams(

    val alias: String = "",
    val registration_number: String = "", // 注册号
    val um_sdk_auth_info: String = "", // SDK 授权码
    val um_app_key: String = "", // 友盟
    val id: String = "",
    val name: String = "",
    val package_name: String = "", //  包名
    @SerializedName(value = "app_key", alternate = ["appKey"])
    val app_key: String = "",
    @SerializedName(value = "platform", alternate = ["platForm"])
    val platform: String = "android",
    val params: String = "", // 参数
    val json_params: String = "", // json 参数
    val version_code: Int = 1, // 版本号
    val version_name: String = "1.0.0", // 版本名称
    val app_desc: String = "", // 介绍
    val logo_url: String = "", // 图标
    val down_app_url: String = "", // 跟多 app
    @SerializedName("open_help")
    val openHelp: Int = 0,
    val update_str: String = "", // 版本更新日志
    val pangolin_app_id: String = "",
    val pangolin_gro_more_excitation_id: String = "", // 激励 id
    val pangolin_gro_more_open_screen_id :String = "", // 开屏 id
    val pangolin_gro_more_banner_id: String = "",
    val pangolin_gro_more_insert_full_id: String = "",
    val pangolin_gro_more_express_id: String = "",
    // 穿山甲 (without mediation), Huawei and Start.io
    val pangolin_banner_id: String = "",
    val pangolin_new_insert_id: String = "",
    val pangolin_excitation_id: String = "",
    val pangolin_native_express_id: String = "",
    val pangolin_open_screen_id: String = "",
    val huawei_insert_id: String = "",
    val huawei_excitation_id: String = "",
    val start_io_appid: String = "",
    val start_io_return_id: String = "",
    // Admob
    val admob_app_id: String = "", // Admob 的分包 app_id
    val admob_banner_id: String = "", // Admob 的  banner
    val admob_interstitial_id: String = "", // Admob 的 插屏
    val admob_rewarded: String = "", // Admob 的 激励视频
    val admob_app_open: String = "", // Admob 的启动页面

    val apk_file_size: Long = 0, // apk 大小 KB

    val propaganda: String = "", // 宣传语
    val classification: String = "", // 分类
    val app_market_desc: String = "", // 应用市场描述
    val permission_description: String = "", // 权限描述
    val upload_time: String = "", // 上传时间

   // 支付相关
    val pay_alipay_app_id: String = "",

    val pay_wechat_app_id: String = "",
    // QQ互联APP id
    val qq_hulian_app_id: String = "",

    //会员价格（人民币/月） 1个月
    val month_price_1: Double = 0.0,
    //会员价格（人民币/月）3个月
    val month_price_3: Double = 0.0,
    //会员价格（人民币/月） 12个月
    val month_price_12: Double = 0.0,
    // 永久办法金额
    val permanent_price: Double = 0.0,
    // 连续包月 URL 链接地址
    val url_continuous_renewal:String = "",
    // vip 会员特权
    val vip_membership_privileges: String = "",
    // 积分会员特权
    val integral_privileges: String = "",
    val startup_strategy:Int = 1,
    val sub_channel_id:String = "",
    val main_package_name:String = "",
    val supportWechatLogin: Boolean = false,
    val track_switch: Int = 1
): Serializable
