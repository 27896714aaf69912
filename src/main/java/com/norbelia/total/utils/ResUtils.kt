/*
 * Finds a mipmap resource id by name in the app's own package, or returns 0.
 */
package com.norbelia.total.utils

import android.content.Context

object ResUtils {



    /**
     * 通过资源名称获取资源id 如果不存在 0
     * @param resName 资源名称
     */
    fun getMipmapRes(context: Context, resName: String): Int {
        return context.resources.getIdentifier(resName, "mipmap", context.packageName)
    }


}
