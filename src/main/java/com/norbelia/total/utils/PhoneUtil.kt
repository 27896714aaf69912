/*
 * Device model and Android version, as sent with feedback.
 */
package com.norbelia.total.utils

import android.content.Context
import android.os.Build

object PhoneUtil {

    /**
     * Maker and model, e.g. "Google Pixel 7".
     */
    fun getMobileModel(context: Context): String {
        val brand = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(brand, ignoreCase = true)) model else "$brand $model".trim()
    }

    /**
     * The Android release, e.g. "14".
     */
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""
}
