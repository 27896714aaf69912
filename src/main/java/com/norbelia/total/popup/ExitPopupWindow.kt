/*
 * Shows a full-screen action menu on top of the given activity, built with XPopup's BasePopupView
 * and the layout from getInnerLayoutId. When the popup is created, onCreate first calls
 * JustOneNet.initAll and then initView attaches one click handler per row. Every handler dismisses
 * the popup after its action. The about, share, gift and VIP rows open a page through the page
 * utilities, the exit row finishes the host activity, and a tap on the top view only closes the
 * menu.
 */
package com.norbelia.total.popup

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.lxj.xpopup.core.BasePopupView

class ExitPopupWindow(val activity: FragmentActivity) :
    BasePopupView(activity) {

    /**
     * Every id looked up in the setup methods must exist in this layout; a missing id makes the
     * lookup return null, and setting a listener on it then throws.
     */
    override fun getInnerLayoutId(): Int {
        return R.layout.anguo_dialog_action
    }

    /**
     * super.onCreate runs before any handler is attached, and JustOneNet.initAll is called each
     * time a new instance of this popup is created.
     */
    override fun onCreate() {
        super.onCreate()
        JustOneNet.initAll()
        initView()
    }

    /**
     * The setup calls are independent because each one binds a different view, so their order does
     * not matter.
     */
    private fun initView() {
        setupViewTop()
        setupAboutSection()
        setupShareSection()
        setupGiftSection()
        setupVipSection()
        setupExitSection()
    }

    /**
     * Tapping the top view only dismisses the popup and triggers no other action.
     */
    private fun setupViewTop() {
        findViewById<View>(R.id.viewTop).setOnClickListener {
            dismiss()
        }
    }

    private fun setupAboutSection() {
        findViewById<RelativeLayout>(R.id.rl_da_about).setOnClickListener {
            AGSettingPageUtils.openAbout(activity)
            dismiss()
        }
    }

    private fun setupShareSection() {
        findViewById<RelativeLayout>(R.id.rl_da_share).setOnClickListener {
            AGSettingPageUtils.shareMyApp(activity)
            dismiss()
        }
    }

    private fun setupGiftSection() {
        findViewById<RelativeLayout>(R.id.rlDaGift).setOnClickListener {
            AGPageUtils.openExchangeGift(activity)
            dismiss()
        }
    }

    private fun setupVipSection() {
        findViewById<RelativeLayout>(R.id.rlDaVip).setOnClickListener {
            AGPageUtils.openVip(activity)
            dismiss()
        }
    }

    private fun setupExitSection() {
        findViewById<RelativeLayout>(R.id.rl_action_ok).setOnClickListener {
            // The activity is finished before dismiss is called, so the popup is still asked to
            // close itself when its host is going away.
            activity.finish()
            dismiss()
        }
    }
}
