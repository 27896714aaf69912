/*
 * Builds a menu-bearing main screen on the ActionMainBar theme, delegating creation, preparation
 * and selection of menu items to AnGuo. The menu is invalidated on resume and on sign-in or
 * sign-out events.
 */
package com.norbelia.total.activity.base

import android.view.Menu
import android.view.MenuItem
import com.norbelia.total.AnGuo
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.SignOut
import org.greenrobot.eventbus.Subscribe

/**
 *  包含菜单的基础界面类
 */
open class AGMenuMainActivity: AGBaseMainActivity() {
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.ActionMainBar

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AnGuo.onCreateOptionsMenu(this, menu)
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        AnGuo.onPrepareOptionsMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Invalidating triggers onPrepareOptionsMenu, so AnGuo can refresh items for the current
        // login state.
        invalidateOptionsMenu()
    }

    @Subscribe
    fun onSignOutMenuEvent(successful: SignOut) {
        invalidateOptionsMenu()
    }

    @Subscribe
    fun onSignInMenuEvent(userInfo: AGV2UserInfo) {
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AnGuo.onOptionsItemSelected(item, this)
        // super is not called, so the base home-button finish does not run here; AnGuo alone
        // handles the item.
        return false
    }
}
