/*
 * Reads one string by key from the named ResourceBundle chosen for the default locale.
 */
package com.norbelia.total.utils

import java.util.Locale
import java.util.ResourceBundle

object PropertiesUtils {

    fun getValueByKey(propertyBaseName:String, key: String): String {
        // 获取系统默认的地区
        val locale = Locale.getDefault()
        val bundle = ResourceBundle.getBundle(propertyBaseName, locale)

        // A missing key throws MissingResourceException; it does not return null.
        val string = bundle.getString(key)
        return string
    }
}
