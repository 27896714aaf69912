/*
 * Starts the currency and weather activities from any Context, each with a plain explicit Intent
 * carrying no extras or flags.
 */
package com.norbelia.total.utils

import android.content.Context
import android.content.Intent

import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.activity.AGWeatherComposeActivity

object MoreFunctionPageUtils {

    fun openCurrency(activity: Context) {
        val intent = Intent(activity, AGCurrencyActivity::class.java)
        activity.startActivity(intent)
    }
    fun openWeather(context: Context) =
        context.startActivity(Intent(context, AGWeatherComposeActivity::class.java))
}
