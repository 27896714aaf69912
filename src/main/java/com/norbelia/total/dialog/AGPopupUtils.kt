/*
 * Opens XPopup-hosted custom popups over a FragmentActivity. The exit popup turns off every
 * automatic dismissal, while the VIP tips popup allows back, outside-touch and auto dismissal and
 * forwards the listener, subject text and optional login callback to its view.
 */
package com.norbelia.total.dialog

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.popup.ExitPopupWindow
import com.norbelia.total.popup.OpenVipTipsPopupWindows
import com.lxj.xpopup.XPopup

object AGPopupUtils {

    fun exitPop(activity: FragmentActivity) {
        // With autoDismiss, back press and outside touch all disabled, ExitPopupWindow must close
        // itself.
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(true)
            .isViewMode(true)
            .asCustom(
                ExitPopupWindow(
                    activity
                )
            )
            .show()
    }

    fun showOpenVipTipsPopUpWindows(
        activity: FragmentActivity,
        listener: OpenVipTipsDialogListener,
        costIntegralSubject: String = AGBase.mContext.getString(R.string.cost_integral_tips),
        loginCallback: LoginCallback? = null
    ) {
        XPopup.Builder(activity)
            .autoDismiss(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .hasShadowBg(true)
            .autoDismiss(true)
            .dismissOnBackPressed(true)
            .isViewMode(true)
            .asCustom(
                OpenVipTipsPopupWindows(
                    activity,
                    listener,
                    costIntegralSubject,
                    loginCallback
                )
            )
            .show()
    }
}
