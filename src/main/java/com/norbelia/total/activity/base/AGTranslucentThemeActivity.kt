/*
 * Base of the splash ad screens: full screen, system bars hidden, so the ad covers the display.
 */
package com.norbelia.total.activity.base

import com.norbelia.total.bean.ActionBarAndStatusBar

open class AGTranslucentThemeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.FullScreen
}
