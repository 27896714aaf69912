package com.norbelia.text

import com.norbelia.total.AnGuo
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: Hilt's singleton component lives in [Hilt_App]; onCreate hands the start-up to the
 * base library, with its AI entries (the main menu's AI assistant, the account page's AI row) turned on.
 * Debug mode follows the app's debuggable flag, as AnGuo.init resolves it.
 */
@HiltAndroidApp
open class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        AnGuo.showAi().init(this)
    }
}
