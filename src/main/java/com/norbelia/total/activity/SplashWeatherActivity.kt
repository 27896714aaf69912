/*
 * Opens the AnGuo splash flow as soon as it is created, targeting AGWeatherComposeActivity, and
 * uses the full-screen bar mode.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.AnGuo
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.ActionBarAndStatusBar

class SplashWeatherActivity : AGBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuo.startSplash(this, AGWeatherComposeActivity::class.java)
    }

    /**
     * Read by the base onCreate before its super call, to choose the theme.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.FullScreen
}
