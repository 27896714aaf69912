/*
 * Base of screens drawn in the app theme (AGAppTheme), such as the ad splash screen.
 */
package com.norbelia.total.activity.base

import com.norbelia.total.bean.ActionBarAndStatusBar

open class AGThemeActivity : AGBaseActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.AGAppBar
}
