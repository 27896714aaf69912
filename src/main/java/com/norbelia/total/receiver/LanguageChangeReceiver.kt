/*
 * Follows a change of the system language while the app runs. When the user lets the app follow
 * the system language (AGLangUtils stores the "default" choice), the new system locale is applied
 * to Lingver and the app's resources, and EventbusParam.LanguageChanged makes every open screen
 * recreate itself with the new texts. A language the user picked in the app is kept.
 */
package com.norbelia.total.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.norbelia.total.bean.AGUILang
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.MMKVUtils
import com.yariksoffice.lingver.Lingver
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class LanguageChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) {
            return
        }
        val selected = MMKVUtils.get("ag_language", AGUILang::class.java)
        if (selected != null && selected.langIsoCode != "default") {
            return
        }
        val appContext = context.applicationContext
        val locale = Locale.getDefault()
        LL.d(TAG, "system language changed to ${locale.toLanguageTag()}")
        try {
            Lingver.getInstance().setFollowSystemLocale(appContext)
        } catch (e: Exception) {
            LL.w(TAG, "Lingver not ready: ${e.message}")
        }
        AGLangUtils.setLocale(appContext, locale)
        EventBus.getDefault().post(EventbusParam.LanguageChanged())
    }

    companion object {
        private const val TAG = "LanguageChangeReceiver"

        /**
         * Registers a receiver for ACTION_LOCALE_CHANGED on the application context and returns it.
         */
        fun register(context: Context): LanguageChangeReceiver {
            val receiver = LanguageChangeReceiver()
            ContextCompat.registerReceiver(
                context.applicationContext,
                receiver,
                IntentFilter(Intent.ACTION_LOCALE_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            return receiver
        }
    }
}
