package com.norbelia.text

import com.norbelia.total.AnGuo
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: Hilt's singleton component lives in [Hilt_App]; onCreate hands the start-up to the
 * base library. Debug mode follows the app's debuggable flag, as AnGuo.init resolves it.
 */
@HiltAndroidApp
open class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        AnGuo.init(this)
    }
}
