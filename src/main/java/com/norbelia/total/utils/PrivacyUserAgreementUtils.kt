/*
 * Builds documentation URLs for the user agreement and the privacy policy and opens them through
 * AGWebPageUtils.openFullH5Activity. Both pick a path prefix from the language of the first
 * configured locale. The privacy link also ends with a package name, taken from the
 * "main_package_name" channel param or, when that is empty, from the app's own package.
 */
package com.norbelia.total.utils

import android.content.Context

object PrivacyUserAgreementUtils {
    /**
     * @Description: 打开用户协议
     */
    fun openUserAgreement(context: Context) {
        val resources = context.resources
        val language = resources.configuration.locales[0].language
        // Only the language "zh" gets the bare host; any other, such as "fr", gets "/en" appended.
        val zhUrl = "https://docs.example" + if (language == "zh") {
            ""
        } else {
            "/en"
        }
        val finalLLName = "$zhUrl/docs/app/other/user_agreement"
        AGWebPageUtils.openFullH5Activity(context,finalLLName)
    }
    /**
     * @Description: 打开隐私政策
     */
    fun openPrivacyPolicy(
        context: Context,
        isNativeBrowser: Boolean = false
    ){
        val mainPackageName = AGChannelParamsUtils.getParams("main_package_name") ?: ""
        var pName = ""
        if (mainPackageName.isEmpty()) {
            // 包名为主包名
            pName = context.packageName
        } else {
            // 单独自定义的包名
            pName = mainPackageName
        }


        val resources = context.resources
        val language = resources.configuration.locales[0].language
        val zhUrl = "https://docs.example" + if (language == "zh") {
            ""
        } else {
            "/en"
        }
        val finalLLName = "$zhUrl/docs/app-privacy/$pName"

        AGWebPageUtils.openFullH5Activity(context,finalLLName)

    }

    /**
     * 打开隐私政策中的清单页面，type 为 "person"（个人信息收集清单）或 "sdk"（第三方信息共享清单）
     */
    fun openPrivacyPolicy(context: Context, type: String) {
        val mainPackageName = AGChannelParamsUtils.getParams("main_package_name") ?: ""
        val pName = mainPackageName.ifEmpty { context.packageName }
        val language = context.resources.configuration.locales[0].language
        val zhUrl = "https://docs.example" + if (language == "zh") "" else "/en"
        AGWebPageUtils.openFullH5Activity(context, "$zhUrl/docs/app-privacy/$pName/$type")
    }
}
