/*
 * Main-activity base with the ActionMainBar theme that lets AnGuo fill the options menu and handle
 * item selections.
 */
package com.norbelia.total.activity.base

import android.view.Menu
import android.view.MenuItem
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.ActionBarAndStatusBar

open class AGMenuAdActivity: AGMainActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.ActionMainBar

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AnGuo.onCreateOptionsMenu(this, menu)
        return false
    }

    /**
     * Returning false lets other handlers, such as fragments, still process the selected item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        return false
    }
}
