package com.norbelia.text.util

import android.app.Activity
import com.norbelia.opoc.util.ContextUtils

/**
 * Activity helpers of the editor's settings pages.
 */
class ActivityUtils(private val activity: Activity) {

    /**
     * Applies the language stored in the settings ([androidLangCode] as "en", "zh-rCN", ...; empty
     * follows the system) to this activity's resources. Called before super.onCreate so the page
     * is built in that language.
     */
    fun setAppLanguage(androidLangCode: String?) {
        ContextUtils(activity).setAppLanguage(androidLangCode ?: "")
    }
}
