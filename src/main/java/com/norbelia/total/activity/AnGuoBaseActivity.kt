/*
 * Base of the older View screens (about, feedback, entertainment). They bring their own Toolbar in
 * the layout, so the window has no action bar; everything else comes from AGBaseActivity.
 */
package com.norbelia.total.activity

import com.norbelia.total.activity.base.AGBaseActivity

open class AnGuoBaseActivity : AGBaseActivity()
