/*
 * Reads build-time behavior from the application's manifest flags.
 */
package com.norbelia.total.config

import android.content.Context
import android.content.pm.ApplicationInfo
import com.norbelia.total.AGBase

/**
 * 配置类 用于修改应用的行为
 *
 */
object AnGuoConfig {

    /**
     * 是否是debug模式
     */
    fun isDebug(context: Context = AGBase.mContext): Boolean {
        val appInfo = context.applicationInfo
        val flags = appInfo.flags
        // A bitwise AND isolates the debuggable flag, and any nonzero result means debuggable.
        return flags and (ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

}
