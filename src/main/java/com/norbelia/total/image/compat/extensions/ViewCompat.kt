/*
 * Adds a show extension that sets any View to VISIBLE.
 */
package com.norbelia.total.image.compat.extensions

import android.view.View

object ViewCompat {

    fun View.show() {
        visibility = View.VISIBLE
    }
}
