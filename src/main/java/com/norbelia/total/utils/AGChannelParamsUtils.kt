/*
 * Resolves channel configuration values by parameter name, preferring network-provided AdminParams
 * and falling back to bundled string resources. paramMap pairs each known name with a resource id
 * and an extractor over AdminParams. getParams looks up the entry, runs the extractor when network
 * params exist, and otherwise falls back to the resource. isChannelPackageName builds on getParams
 * to check the sub-channel id and the main package name together.
 */
package com.norbelia.total.utils

import android.text.TextUtils
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.bean.AdminParams

object AGChannelParamsUtils {

    /**
     * 存储参数名与对应资源ID和结果处理邏輯的映射
     * 键：参数名
     * 值：Pair(资源ID, 结果处理邏輯)
     */
    private val paramMap: Map<String, Pair<Int, (AdminParams) -> String?>> = mapOf(
        "qq_hulian_app_id" to Pair(R.string.qq_hulian_app_id) { params -> params.qq_hulian_app_id },
        "pay_wechat_app_id" to Pair(R.string.pay_wechat_app_id) { params -> params.pay_wechat_app_id },
        "pay_alipay_app_id" to Pair(R.string.pay_alipay_app_id) { params -> params.pay_alipay_app_id },
        "sub_channel_id" to Pair(R.string.sub_channel_id) { params -> params.sub_channel_id },
        "main_package_name" to Pair(R.string.main_package_name) { params -> params.main_package_name },
        "registration_number" to Pair(R.string.registration_number) { params -> params.registration_number },
        "um_sdk_auth_info" to Pair(R.string.um_sdk_auth_info) { params -> params.um_sdk_auth_info },
        "pangolin_app_id" to Pair(R.string.pangolin_app_id) { params -> params.pangolin_app_id },
        "pangolin_gro_more_open_screen_id" to Pair(R.string.pangolin_gro_more_open_screen_id) { params -> params.pangolin_gro_more_open_screen_id },
        "pangolin_gro_more_excitation_id" to Pair(R.string.pangolin_gro_more_excitation_id) { params -> params.pangolin_gro_more_excitation_id },
        "pangolin_gro_more_banner_id" to Pair(R.string.pangolin_gro_more_banner_id) { params -> params.pangolin_gro_more_banner_id },
        "pangolin_gro_more_insert_full_id" to Pair(R.string.pangolin_gro_more_insert_full_id) { params -> params.pangolin_gro_more_insert_full_id },
        "pangolin_log_id" to Pair(R.string.pangolin_log_id) { params -> params.pangolin_app_id }
    )

    /**
     * 根据参数名获取对应的结果或默认资源
     * @param paramName 参数名
     * @return 对应的结果或资源字符串
     */
    fun getParams(paramName: String): String? {
        // This can be null, for example before any network params are available; the extractor is
        // then skipped and the resource fallback applies, except for unknown names.
        val networkParams = AnGuoParams.getNetWorkParams()
        paramMap[paramName]?.let { (resourceId, resultHandler) ->
            val result = networkParams?.let { resultHandler(it) }

            // 如果结果不为空，直接返回结果
            if (!result.isNullOrEmpty()) {
                return result
            }

            // 如果 networkParams 不为空且满足条件，返回空字符串（替代 null）
            if (networkParams != null && (paramName == "qq_hulian_app_id" || paramName == "pay_wechat_app_id")) {
                return ""
            }

            // 返回默认资源字符串，并移除所有空格
            return AGBase.mContext.getString(resourceId).replace(" ", "")
        } ?: run {
            // Names missing from paramMap are printed to stdout and yield null rather than
            // throwing.
            println("No mapping found for parameter: $paramName")
            return null
        }
    }


    /**
     * 判断是否为渠道包名
     * @return Boolean
     * @see getParams
     */
    fun isChannelPackageName(): Boolean {
        val subChannelId = getParams("sub_channel_id")
        val mainPackageName = getParams("main_package_name")
        // Short-circuiting means toInt runs only on a non-empty value, and it throws
        // NumberFormatException if that value is not numeric. For example, sub_channel_id "3" with
        // a non-empty main_package_name gives true, while "0" gives false.
        return !subChannelId.isNullOrEmpty() && subChannelId.toInt() > 0 && !mainPackageName.isNullOrEmpty()
    }


}
