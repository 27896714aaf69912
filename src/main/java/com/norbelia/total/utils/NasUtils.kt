/*
 * Builds a storage path from a prefix, an optional package segment, the user id (or "guest"), a
 * timestamp to the second and a random UUID file name.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import java.util.UUID

object NasUtils {

    fun getFileName(preFix: String, endFix: String,includePackageName:Boolean = false): String {
        val loginParams = AGV2UserUtils.getLoginParams()
        val user_id = loginParams?.user_id ?: "guest"
        val currentTimeMillis = System.currentTimeMillis()
        val time = AGTimeUtils.formatTime(currentTimeMillis, "yyyy-MM-dd-HH-mm-ss")
        val userFileBasePath =
            "user_${user_id}/${time}/${UUID.randomUUID()}.${endFix}"
        val packageName =
            AGBase.mContext.packageName?.replace('.', '_') ?: "default_package" // 将包名的点号替换为下划线
        val safePreFix = preFix.trim('/')
        val safePackageName = if (includePackageName) "/$packageName" else ""

        // For example, preFix "/img/", endFix "png" and user 7 give
        // "img/user_7/<time>/<uuid>.png". With includePackageName and package a.b, the result is
        // "img/a_b/user_7/<time>/<uuid>.png".
        return "$safePreFix$safePackageName/$userFileBasePath"
    }

}
