/*
 * Builds two DialogX CustomDialogs for a FragmentActivity: a VIP unlock popup drawn with Compose,
 * and an exit sheet with menu rows. Each public function sets up the dialog (mask colour,
 * alignment, animations) and binds a layout through OnBindView, whose onBind callback fills in the
 * inflated view. It then shows the dialog and returns it wrapped in DialogXWrapper. The VIP popup
 * takes three ViewModels scoped to the activity, and each unlock path (points, one-day trial,
 * rewarded ad, VIP after login) ends with listener.onDoSomething() followed by dismiss. The exit
 * sheet colours its menu from the app palette and pads itself from the system bar insets.
 */
package com.norbelia.total.dialog

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.ui.AGViewThemePalette
import com.norbelia.total.ui.getAGViewThemePalette
import com.norbelia.total.ui.compose.VipPopupContent
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGAds
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

object AGDialogXUtils {
    private val TAG = AGDialogXUtils::class.java.simpleName

    /**
     * Shows the popup at once and returns it wrapped; costIntegralSubject is read from
     * AGBase.mContext when the call is made and becomes the subject of any point deduction.
     */
    fun showOpenVipTipsDialog(
        activity: FragmentActivity,
        listener: OpenVipTipsDialogListener,
        costIntegralSubject: String = AGBase.mContext.getString(R.string.cost_integral_tips),
    ): DialogXWrapper {
        // Computed once so the dialog's alignment and the Compose content's isLargeScreen flag
        // always agree.
        val isLargeScreen = ScreenUtil.isLargeScreen(activity)
        val dialog = CustomDialog.build()
            .setCancelable(true)
            .setAutoUnsafePlacePadding(false)
            .setMaskColor(ContextCompat.getColor(activity, R.color.dialog_mask_vip))
            .apply {
                if (isLargeScreen) {
                    val targetWidth = ScreenUtil.dp2px(activity, 500)
                    val screenWidth = activity.resources.displayMetrics.widthPixels
                    val margin = ScreenUtil.dp2px(activity, 48)
                    // Width is the smaller of the screen minus a 48dp margin and 500dp; for
                    // example, if dp2px gives 1000 and 96, a 1080px screen gets min(984, 1000) =
                    // 984px and a 2560px screen gets 1000px.
                    val resolvedWidth = minOf(screenWidth - margin, targetWidth)
                    setAlign(CustomDialog.ALIGN.CENTER)
                        .setWidth(resolvedWidth)
                        .setEnterAnimResId(R.anim.vip_dialog_center_enter)
                        .setExitAnimResId(R.anim.vip_dialog_center_exit)
                } else {
                    // On small screens the popup is a bottom sheet as wide as the display.
                    setAlign(CustomDialog.ALIGN.BOTTOM)
                        .setWidth(activity.resources.displayMetrics.widthPixels)
                        .setEnterAnimResId(R.anim.vip_dialog_enter)
                        .setExitAnimResId(R.anim.vip_dialog_exit)
                }
            }
        val layoutResId = R.layout.compose_all
        // onBind runs when DialogX inflates the layout, so all view and Compose setup happens
        // there, not in this function.
        dialog.setCustomView(object : OnBindView<CustomDialog>(layoutResId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                initVipTipsDialogView(
                    dialog = dialog,
                    view = v,
                    activity = activity,
                    listener = listener,
                    costIntegralSubject = costIntegralSubject,
                    isLargeScreen = isLargeScreen
                )
            }
        })
        // The dialog is already shown when the wrapper is returned.
        dialog.show()
        return DialogXWrapper(dialog)
    }

    /**
     * Outside taps don't close this sheet (setCancelable(false)), but the back-press listener
     * below dismisses it and returns true to mark the press as handled.
     */
    fun exitPop(activity: FragmentActivity): DialogXWrapper {
        val dialog = CustomDialog.build()
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .setMaskColor(ContextCompat.getColor(activity, R.color.dialog_mask_default))
            .setEnterAnimResId(R.anim.dialog_bottom_slide_in)
            .setExitAnimResId(R.anim.dialog_bottom_slide_out)
            .setOnBackPressedListener {
                it.dismiss()
                true
            }
        val layoutResId = R.layout.anguo_dialog_action
        dialog.setCustomView(object : OnBindView<CustomDialog>(layoutResId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                initExitDialogView(dialog, v, activity)
            }
        })
        dialog.show()
        return DialogXWrapper(dialog)
    }

    private fun initExitDialogView(
        dialog: CustomDialog,
        view: View,
        activity: FragmentActivity
    ) {
        JustOneNet.initAll()
        val palette = getAGViewThemePalette(activity)
        val isLargeScreen = ScreenUtil.isLargeScreen(activity)
        val corner = ScreenUtil.dp2px(activity, 20).toFloat()
        // The menu gets a card background with only the top two corners rounded; the radius pairs
        // go top-left, top-right, bottom-right, bottom-left, so the bottom edge stays square
        // against the screen edge.
        view.findViewById<LinearLayout>(R.id.ll_dialog_menu_content)?.let { menu ->
            menu.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(
                    corner, corner,
                    corner, corner,
                    0f, 0f,
                    0f, 0f
                )
                setColor(palette.cardBgArgb)
                setStroke(ScreenUtil.dp2px(activity, 1), palette.borderArgb)
            }
            // The 10dp top padding is set here and again in the insets listener, which also
            // replaces the bottom padding.
            menu.setPadding(
                menu.paddingLeft,
                ScreenUtil.dp2px(activity, 10),
                menu.paddingRight,
                menu.paddingBottom
            )
            applyExitDialogChildTheme(menu, palette)
        }
        // With automatic unsafe-area padding turned off on the dialog, this listener pads viewTop
        // by the status bar height and the menu by the navigation bar height plus 8dp; for
        // example, a 48px bar with 8dp as 16px gives 64px. Returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.findViewById<View>(R.id.viewTop)?.let { top ->
                top.setPadding(
                    top.paddingLeft,
                    systemBars.top,
                    top.paddingRight,
                    0,
                )
            }
            view.findViewById<View>(R.id.ll_dialog_menu_content)?.let { menu ->
                menu.setPadding(
                    menu.paddingLeft,
                    ScreenUtil.dp2px(activity, 10),
                    menu.paddingRight,
                    systemBars.bottom + ScreenUtil.dp2px(activity, 8),
                )
            }
            WindowInsetsCompat.CONSUMED
        }
        // On large screens the menu is narrowed to min(screen width minus 48dp, 480dp) and
        // centred; this only happens when its layout params are LinearLayout.LayoutParams,
        // otherwise the width stays as inflated.
        if (isLargeScreen) {
            view.findViewById<View>(R.id.ll_dialog_menu_content)?.let { menu ->
                val params = menu.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    val targetWidth = ScreenUtil.dp2px(activity, 480)
                    val screenWidth = activity.resources.displayMetrics.widthPixels
                    val margin = ScreenUtil.dp2px(activity, 48)
                    params.width = minOf(screenWidth - margin, targetWidth)
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    menu.layoutParams = params
                }
            }
        }
        // Tapping the area above the menu closes the sheet.
        view.findViewById<View>(R.id.viewTop)?.setOnClickListener {
            dialog.dismiss()
        }
        // Each menu row runs its action first and then dismisses the sheet.
        view.findViewById<RelativeLayout>(R.id.rl_da_about)?.let {
            it.setOnClickListener {
                AGSettingPageUtils.openAbout(activity)
                dialog.dismiss()
            }
        }
        view.findViewById<RelativeLayout>(R.id.rl_da_share)?.let {
            it.setOnClickListener {
                AGSettingPageUtils.shareMyApp(activity)
                dialog.dismiss()
            }
        }
        view.findViewById<RelativeLayout>(R.id.rlDaGift)?.let {
            it.setOnClickListener {
                AGSettingPageUtils.openIntegral(activity)
                dialog.dismiss()
            }
        }
        view.findViewById<RelativeLayout>(R.id.rlDaVip)?.let {
            it.setOnClickListener {
                AGPageUtils.openVip(activity)
                dialog.dismiss()
            }
        }
        // The confirm row finishes the host activity, then dismisses the dialog.
        view.findViewById<RelativeLayout>(R.id.rl_action_ok)?.let {
            it.setOnClickListener {
                activity.finish()
                dialog.dismiss()
            }
        }
    }

    /**
     * Tints three icons with the accent colour, then sets the primary text colour on every
     * TextView under root.
     */
    private fun applyExitDialogChildTheme(root: ViewGroup, palette: AGViewThemePalette) {
        val iconTint = ColorStateList.valueOf(palette.accentArgb)
        root.findViewById<ImageView>(R.id.iv_my_account)?.imageTintList = iconTint
        root.findViewById<ImageView>(R.id.iv_da_share)?.imageTintList = iconTint
        root.findViewById<ImageView>(R.id.iv_adc_exit)?.imageTintList = iconTint
        tintAllTextViews(root, palette.textPrimaryArgb)
    }

    /**
     * Depth-first recursion over the view tree; views that are neither TextView nor ViewGroup are
     * skipped, and TextView subclasses such as Button also get the colour.
     */
    private fun tintAllTextViews(view: View, textColor: Int) {
        when (view) {
            is TextView -> view.setTextColor(textColor)
            is ViewGroup -> {
                for (index in 0 until view.childCount) {
                    tintAllTextViews(view.getChildAt(index), textColor)
                }
            }
        }
    }

    /**
     * Wires the popup's Compose content to shared ViewModels and to the unlock callbacks that
     * finish through the listener.
     */
    private fun initVipTipsDialogView(
        dialog: CustomDialog,
        view: View,
        activity: FragmentActivity,
        listener: OpenVipTipsDialogListener,
        costIntegralSubject: String,
        isLargeScreen: Boolean = false
    ) {
        val composeView = view.findViewById<ComposeView>(R.id.composeView)

        // ViewModelProvider(activity) scopes these ViewModels to the activity, so their state
        // outlives the dialog and is shared each time the popup reopens.
        val agVipTipsPopupWindowViewModel = ViewModelProvider(activity).get(
            AGVipTipsPopupWindowViewModel::class.java
        )
        val loginViewModel = ViewModelProvider(activity).get(
            AGLoginViewModel::class.java
        )

        val integralViewModel = ViewModelProvider(activity).get(
            AGIntegralViewModel::class.java
        )

        // Refreshes login and integral state after a login started from the popup
        val loginStateCallback = object : LoginCallback {
            // After login, marks the user as logged in and refreshes points; in All mode a user
            // who is now VIP gets the action at once and the popup closes. Failure is ignored, so
            // the popup stays open.
            override fun onSuccess(userInfo: AGV2UserInfo) {
                loginViewModel.mIsLogin.value = true
                agVipTipsPopupWindowViewModel.getIntegral()
                if (listener.costIntegralMode() == UnLockFunctionMode.All && AGVipUtils.isVip()) {
                    listener.onDoSomething()
                    dialog.dismiss()
                }
            }

            override fun onFailure(status: LoginFailedStatus) {
            }
        }

        // Starts loading the point total before the content is composed.
        agVipTipsPopupWindowViewModel.getIntegral()

        // Once user info is loaded, the same check runs: in All mode a VIP user skips the popup's
        // choices and the action runs straight away.
        JustOneNet.initUserInfo {
            if (listener.costIntegralMode() == UnLockFunctionMode.All) {
                if (AGVipUtils.isVip()) {
                    listener.onDoSomething()
                    dialog.dismiss()
                }
            }
        }

        // Tab titles depend on the listener's cost and mode and are built before setContent, so
        // the first composition sees them.
        agVipTipsPopupWindowViewModel.initTabTitles(
            context = activity,
            costIntegral = listener.costIntegral(),
            costIntegralMode = listener.costIntegralMode()
        )

        composeView.setContent {
            // Remembered outside the theme; the first tab (index 0) is selected when the popup
            // opens.
            val selectedTab = remember { mutableIntStateOf(0) }
            AGThemeCompose {
                val tabTitles = agVipTipsPopupWindowViewModel.tabTitles
                val showTryOut = agVipTipsPopupWindowViewModel.mShowTriVip
                val tabSelected = selectedTab.intValue
                // A new wrapper around the same dialog is built on each recomposition.
                val dialogWrapper = DialogXWrapper(dialog)
                val dialogListener = listener
                val mIntegralTotal = agVipTipsPopupWindowViewModel.mIntegralTotal
                val isLogin = loginViewModel.mIsLogin

                // Without keys, this lambda is created once and reused across recompositions.
                val onTabSelected = remember {
                    { index: Int ->
                        selectedTab.intValue = index
                    }
                }

                // The keys are fixed captures of this setContent call, so in practice the lambda
                // is built once.
                val onIntegralUnlock = remember(
                    agVipTipsPopupWindowViewModel,
                    activity,
                    integralViewModel,
                    costIntegralSubject,
                    dialogListener,
                    dialog,
                ) {
                    { integralCost: Int ->
                        val cost = integralCost.toLong()
                        // Checks against the latest total: cost 30 with 20 points shows a toast
                        // and opens IntegralActivity while the popup stays open; cost 20 with 20
                        // points is not greater, so the deduction goes ahead.
                        if (cost > agVipTipsPopupWindowViewModel.mIntegralTotal.value) {
                            Toaster.show(R.string.integral_not_enough)
                            activity.startActivity(Intent(activity, IntegralActivity::class.java))
                        } else {
                            // A successful deduction runs the action and closes the popup; on
                            // failure the message is shown with Toaster and the popup stays open.
                            integralViewModel.integralReduce(
                                integralCost = cost,
                                subject = costIntegralSubject,
                                success = {
                                    dialogListener.onDoSomething()
                                    dialog.dismiss()
                                },
                                failure = {
                                    Toaster.show(it)
                                },
                            )
                        }
                    }
                }

                val onOneDayTryOut = remember(
                    agVipTipsPopupWindowViewModel,
                    activity,
                    dialogListener,
                    dialog,
                ) {
                    {
                        // The one-day trial needs a login first; only after login succeeds is the
                        // trial requested, and its callback runs the action. A failed login does
                        // nothing.
                        AGLoginManager.with(activity).callback(object : LoginCallback {
                            override fun onSuccess(userInfo: AGV2UserInfo) {
                                agVipTipsPopupWindowViewModel.getOneDayVipByTryOut {
                                    dialogListener.onDoSomething()
                                    dialog.dismiss()
                                }
                            }

                            override fun onFailure(status: LoginFailedStatus) {
                            }
                        }).execute()
                    }
                }

                val onWatchAd = remember(
                    activity,
                    dialogListener,
                    dialog,
                ) {
                    {
                        // The action runs only when the rewarded-ad callback fires.
                        AGAds.showRewardAD(activity) {
                            dialogListener.onDoSomething()
                            dialog.dismiss()
                        }
                    }
                }

                // Login from the popup uses loginStateCallback, so success refreshes state and
                // unlocks directly only in All mode for a VIP user.
                val onLogin = remember(
                    activity,
                    loginStateCallback,
                ) {
                    {
                        AGLoginManager.with(activity)
                            .callback(loginStateCallback)
                            .execute()
                    }
                }

                // The popup gets the observable state (tabs, trial flag, points, login) together
                // with each action callback, and decides which option calls which.
                VipPopupContent(
                    tabTitles = tabTitles,
                    tryvip = showTryOut,
                    tabSelected = tabSelected,
                    tabsSelected = onTabSelected,
                    listener = listener,
                    agDialogX = dialogWrapper,
                    mIntegralTotal = mIntegralTotal,
                    isLogin = isLogin,
                    onIntegralUnlock = onIntegralUnlock,
                    onOneDayTryOut = onOneDayTryOut,
                    onWatchAd = onWatchAd,
                    onLogin = onLogin,
                    isLargeScreen = isLargeScreen,
                )
            }
        }

        agVipTipsPopupWindowViewModel.showTryOut()
    }

}
