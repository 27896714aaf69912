/*
 * Holds a user's account record, read through Gson (the app key and platform also accept camelCase
 * keys) and Serializable so it can be passed around whole. Helpers derive login options, a masked
 * phone, VIP state, a name colour and a status line from the fields. vip_expiry_time is in epoch
 * seconds, where 0 means not VIP and -1 means permanent. The colour and message helpers read
 * resources through AGBase.mContext, which must be set before they run.
 */
package com.norbelia.total.bean

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 安果v2版本用户信息
 */
data class AGV2UserInfo(
    var user_id: String = "",
    var phone_number: String = "",
    var email: String = "",
    var area_code: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var package_name: String = "",
    @SerializedName(value = "app_key", alternate = ["appKey"]) var app_key: String = "",
    @SerializedName(value = "platform", alternate = ["platForm"]) var platform: String = "android",
    var vip_expiry_time: Long = 0L,
    var created_at: String = "",
    var updated_at: String = "",
    var password: String = "",
    var is_bind_wechat: Boolean = false,  // 是否绑定微信
    var wechat_bound: Boolean = false,    // 微信绑定状态
    var wechat_openid: String = "",       // 微信 OpenID
    var wechat_nickname: String = ""      // 微信昵称

) : Serializable {

    /**
     * 检查是否绑定了微信
     */
    fun isWechatBound(): Boolean {
        return is_bind_wechat || wechat_bound || wechat_openid.isNotEmpty()
    }

    /**
     * 检查是否设置了密码
     */
    fun hasPassword(): Boolean {
        // 空密码或 "0" 视为未设置
        return password.isNotEmpty() && password != "0"
    }

    /**
     * 检查是否有其他登录方式
     */
    fun hasOtherLoginMethod(): Boolean {
        return phone_number.isNotEmpty() || email.isNotEmpty() || hasPassword()
    }


    fun getFormatPhone(): String {
        // Masks the middle four digits of any run of eleven digits, so "13812345678" becomes
        // "138****5678"; shorter numbers are returned unmasked.
        val phones = phone_number.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        return "${this.area_code} $phones"
    }

    fun isVip(): Boolean {
        // Compares in seconds; -1 fails this comparison, so the permanent check is what makes it
        // count as VIP.
        return vip_expiry_time > (System.currentTimeMillis() / 1000) || isPermanentVIP()
    }

    // 检查是否是永久VIP
    fun isPermanentVIP(): Boolean {
        return vip_expiry_time == -1L
    }

    fun getNickNameColor(
        isDarkTheme: Boolean = (AGBase.mContext.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
    ): Int {
        return when {
            // Permanent is tested first because isVip() is also true for -1, so this order picks
            // the special colour.
            isPermanentVIP() -> {
                AGBase.mContext.resources.getColor(R.color.permanent_vip_color) // 永久VIP使用特殊颜色
            }

            isVip() -> {
                AGBase.mContext.resources.getColor(R.color.vip_color) // 普通VIP使用VIP颜色
            }

            else -> {
                // Only non-VIP names depend on the theme, which by default is read from the app's
                // night-mode setting.
                if (isDarkTheme) {
                    AGBase.mContext.resources.getColor(R.color.color_white)
                } else {
                    AGBase.mContext.resources.getColor(R.color.color_black)
                }
            }
        }
    }


    /**
     * 获取VIP状态显示文本（显示到期日期）
     */
    fun getVipStatusMessage(): String {
        val currentTimeMillis = System.currentTimeMillis()
        // Converts seconds to milliseconds, so -1 becomes -1000; that is why 0 and -1 are matched
        // before the range checks.
        val vipExpiryTimestamp = this.vip_expiry_time * 1000L
        return when {
            this.vip_expiry_time == 0L -> {
                AGBase.mContext.getString(R.string.not_vip)
            }

            this.vip_expiry_time == -1L -> {
                AGBase.mContext.getString(R.string.permanent_vip)
            }

            // A negative value other than -1, such as -5 (-5000 ms), matches neither range and
            // falls to the empty-string branch.
            vipExpiryTimestamp in 0 until currentTimeMillis -> {
                AGBase.mContext.getString(R.string.vip_expired)
            }

            vipExpiryTimestamp > currentTimeMillis -> {
                // The date uses the device's default locale and time zone.
                val expiryDate = java.util.Date(vipExpiryTimestamp)
                val dateFormat =
                    java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                "${AGBase.mContext.getString(R.string.vip_valid_until)} ${
                    dateFormat.format(
                        expiryDate
                    )
                }"
            }

            else -> {
                ""
            }
        }
    }
}
