package com.norbelia.total.popup

import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.ui.compose.VipPopupContent
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.norbelia.total.viewmodel.AGVipTipsPopupWindowViewModel
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BasePopupView

/**
 * 消费积分提示
 */
class OpenVipTipsPopupWindows(
    val fragmentActivity: FragmentActivity,
    val listener: OpenVipTipsDialogListener,
    val costIntegralSubject:  String =  AGBase.mContext.getString(R.string.cost_integral_tips),
    val loginCallback: LoginCallback? = null
) : BasePopupView(fragmentActivity) {

    /**
     * These are scoped to the activity, so their state is shared with other users of the same
     * activity. They are created on first access.
     */
    val mViewModel by lazy {
        ViewModelProvider(fragmentActivity)[AGVipTipsPopupWindowViewModel::class.java]
    }

    val mLoginViewModel by lazy {
        ViewModelProvider(fragmentActivity)[AGLoginViewModel::class.java]
    }

    val mIntegralViewModel by lazy {
        ViewModelProvider(fragmentActivity)[AGIntegralViewModel::class.java]
    }

    private val loginStateCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            loginCallback?.onSuccess(userInfo)
            mLoginViewModel.mIsLogin.value = true
            // A VIP skips the cost and the popup closes, unless the mode is OnlyIntegral. Then
            // points must be spent anyway, so the balance is refreshed instead.
            if (userInfo.isVip() &&
                listener.costIntegralMode() != UnLockFunctionMode.OnlyIntegral
            ) {
                listener.onDoSomething()
                dismiss()
            } else {
                mViewModel.getIntegral()
            }
        }

        override fun onFailure(status: LoginFailedStatus) {
            loginCallback?.onFailure(status)
        }
    }

    lateinit var composeView: ComposeView
    override fun getInnerLayoutId(): Int {
        return R.layout.compose_all
    }

    override fun onCreate() {
        super.onCreate()
        composeView = findViewById(R.id.composeView)
        initView(composeView)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 0 is View.VISIBLE. Each time the popup shows, the login flag and points are read again,
        // so a login or purchase made while it was hidden is picked up.
        if (0 == visibility) {
            // 可见状态
            mLoginViewModel.mIsLogin.value = AGV2UserUtils.isLogin()
            mViewModel.getIntegral()
        }
    }


    private fun initView(composeView: ComposeView) {
        mViewModel.getIntegral()
        JustOneNet.initUserInfo {
            // This is stricter than the login callback. The VIP shortcut applies only in All mode.
            if (listener.costIntegralMode() == UnLockFunctionMode.All && AGVipUtils.isVip()) {
                listener.onDoSomething()
                dismiss()
            }
        }
        mViewModel.initTabTitles(context, listener.costIntegral(), listener.costIntegralMode())
        mViewModel.showTryOut()
        JustOneNet.initIntegralInfo(context)
        composeView.setContent {
            // The tab index starts at 0 and survives recomposition.
            val selectedIndex = remember { mutableIntStateOf(0) }
            AGThemeCompose {
                initViewContent(selectedIndex)
            }
        }

    }

    /**
     * The prompt's content (VipPopupContent). Paying with points checks the balance first; short
     * of points, the points page opens and the popup stays. Every way that unlocks runs the action
     * and closes the popup.
     */
    @Composable
    private fun initViewContent(selectedIndex: MutableIntState) {
        VipPopupContent(
            tabTitles = mViewModel.tabTitles,
            tryvip = mViewModel.mShowTriVip,
            tabSelected = selectedIndex.intValue,
            tabsSelected = { selectedIndex.intValue = it },
            listener = listener,
            agDialogX = null,
            mIntegralTotal = mViewModel.mIntegralTotal,
            isLogin = mLoginViewModel.mIsLogin,
            onIntegralUnlock = { integralCost ->
                if (integralCost > mViewModel.mIntegralTotal.value) {
                    Toaster.show(R.string.integral_not_enough)
                    fragmentActivity.startActivity(Intent(fragmentActivity, IntegralActivity::class.java))
                } else {
                    mIntegralViewModel.integralReduce(integralCost.toLong(), costIntegralSubject, {
                        listener.onDoSomething()
                        dismiss()
                    }, {
                        Toaster.show(it)
                    })
                }
            },
            onOneDayTryOut = {
                AGLoginManager.with(fragmentActivity).callback(object : LoginCallback {
                    override fun onSuccess(userInfo: AGV2UserInfo) {
                        mViewModel.getOneDayVipByTryOut {
                            listener.onDoSomething()
                            dismiss()
                        }
                    }

                    override fun onFailure(status: LoginFailedStatus) {
                    }
                }).execute()
            },
            onWatchAd = {
                AnGuoAds.showRewardAD(fragmentActivity) {
                    listener.onDoSomething()
                    dismiss()
                }
            },
            onLogin = {
                AGLoginManager.with(fragmentActivity).callback(loginStateCallback).execute()
            },
            onClose = { dismiss() },
        )
    }
}
