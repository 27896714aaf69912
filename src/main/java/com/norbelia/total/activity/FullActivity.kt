/*
 * Adds no behaviour of its own: it inflates ActivityFullBinding through the base class and
 * requests full-screen mode.
 */
package com.norbelia.total.activity

import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityFullBinding

class FullActivity :
    AGBaseBindingActivity<ActivityFullBinding>(ActivityFullBinding::inflate) {

    override val actionBarAndStatusBar: ActionBarAndStatusBar = ActionBarAndStatusBar.FullScreen
}
