/*
 * Shows an XPopup prompt, drawn with Jetpack Compose, placed in front of a paid action to offer
 * ways to unlock it: open VIP, spend points, or watch a rewarded ad. The caller's
 * OpenVipTipsDialogListener supplies the price and unlock mode and hears the outcome:
 * onDoSomething when the action is unlocked, or onOpenVipClick or onCancel. Each of these calls is
 * followed by dismiss. Three activity-scoped view models hold the state the content reads: the tab
 * list, free-VIP flag and point balance; the login flag; and the point deduction. onCreate finds
 * the ComposeView and initView starts the loads before setting content. Login, point and user-info
 * results then feed those view models or close the popup.
 */
package com.norbelia.total.popup

import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.norbelia.total.bean.VipType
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
     * Created on first access and scoped to the activity, so this is the same instance any other
     * code in that activity gets from ViewModelProvider; initView is its first use.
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

    /**
     * Login result for the points tab. The caller's own loginCallback is told first, then the
     * popup decides whether it still needs to show anything.
     */
    private val loginStateCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            loginCallback?.onSuccess(userInfo)
            // The INTEGRAL tab branches on this flag, choosing between the login button and the
            // balance with the pay button.
            mLoginViewModel.mIsLogin.value = true
            // A VIP user skips payment unless the mode demands points. Otherwise the balance is
            // reloaded so the pay check in costIntegral compares against the logged-in user's
            // points.
            if (userInfo.isVip() &&
                listener.costIntegralMode() != UnLockFunctionMode.OnlyIntegral
            ) {
                listener.onDoSomething()
                dismiss()
            } else {
                mViewModel.getIntegral()
            }
        }

        // A failed login is only passed on; the popup stays open with the login button.
        override fun onFailure(status: LoginFailedStatus) {
            loginCallback?.onFailure(status)
        }
    }

    lateinit var composeView: ComposeView
    /**
     * XPopup inflates this layout as the popup body; onCreate expects it to contain a view with id
     * composeView.
     */
    override fun getInnerLayoutId(): Int {
        return R.layout.compose_all
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before initView, since the lateinit field is otherwise unset and reading it
        // would throw.
        composeView = findViewById(R.id.composeView)
        initView(composeView)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // 0 is View.VISIBLE; each time the popup becomes visible, the login flag and the balance
        // are refreshed from current user data.
        if (0 == visibility) {
            // 可见状态
            mLoginViewModel.mIsLogin.value = AGV2UserUtils.isLogin()
            mViewModel.getIntegral()
        }
    }


    private fun initView(composeView: ComposeView) {
        mViewModel.getIntegral()
        // Once user info loads, an existing VIP in mode All is let through at once without
        // choosing a tab. Unlike the login callback, this check requires mode All exactly.
        JustOneNet.initUserInfo {
            if (listener.costIntegralMode() == UnLockFunctionMode.All && AGVipUtils.isVip()) {
                listener.onDoSomething()
                dismiss()
            }
        }
        // The tabs shown, and their order, come from the price and mode given by the listener.
        mViewModel.initTabTitles(context, listener.costIntegral(), listener.costIntegralMode())
        mViewModel.showTryOut()
        JustOneNet.initIntegralInfo(context)
        composeView.setContent {
            // The first tab starts selected; this index lives only in this composition.
            val selectedIndex = remember { mutableIntStateOf(0) }
            AGThemeCompose {
                initViewContent(selectedIndex)
            }
        }

    }

    /**
     * The prompt's content: one tab per way to unlock (tabTitles), the selected tab's description
     * and its action, and cancel. Open VIP leaves for the VIP page; the one free day of VIP is
     * offered while it has not been claimed; paying with points needs a login and checks the
     * balance first (short of points, the points page opens and the popup stays). Every way that
     * unlocks runs the action and closes the popup.
     */
    @Composable
    private fun initViewContent(selectedIndex: MutableIntState) {
        val tabTitles = mViewModel.tabTitles
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = costIntegralSubject, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
            // The tab row appears only with two or more tabs. With one, its content shows alone;
            // with none, only the subject and the cancel button remain.
            if (tabTitles.size > 1) {
                // Clamped so TabRow never gets an out-of-range index. Example: index 2 with a list
                // that shrank to 2 tabs highlights tab 1, while getOrNull below returns null and
                // no tab content is drawn.
                TabRow(selectedTabIndex = selectedIndex.intValue.coerceIn(0, tabTitles.size - 1)) {
                    tabTitles.forEachIndexed { index, bean ->
                        Tab(
                            selected = index == selectedIndex.intValue,
                            onClick = { selectedIndex.intValue = index },
                            text = { Text(stringResource(bean.title)) }
                        )
                    }
                }
            }
            val tab = tabTitles.getOrNull(selectedIndex.intValue)
            if (tab != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(text = tab.desc, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(12.dp))
                when (tab.type) {
                    VipType.VIP -> {
                        Button(onClick = {
                            listener.onOpenVipClick()
                            dismiss()
                        }, content = `lambda-1`)
                        // The free-day offer sits under the VIP tab while the view model's flag is
                        // set.
                        if (mViewModel.mShowTriVip.value) {
                            OutlinedButton(onClick = { tryOneDayVip() }) {
                                Text(stringResource(R.string.get_free_vip))
                            }
                        }
                    }

                    VipType.INTEGRAL -> if (mLoginViewModel.mIsLogin.value) {
                        Text(
                            text = stringResource(R.string.integral_current) + mViewModel.mIntegralTotal.value,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp
                        )
                        // Tapping pays the listener's price, converted to Long to match the
                        // balance check in costIntegral.
                        Button(onClick = { costIntegral(listener.costIntegral().toLong()) }) {
                            Text(String.format(stringResource(R.string.pay_for_integral), listener.costIntegral()))
                        }
                    } else {
                        Button(onClick = { AGLoginManager.with(fragmentActivity).callback(loginStateCallback).execute() }) {
                            Text(stringResource(R.string.login_to_check_integral))
                        }
                    }

                    // Only a completed reward callback unlocks the action; closing the ad without
                    // it leaves the popup open.
                    VipType.AD -> Button(onClick = {
                        AnGuoAds.showRewardAD(fragmentActivity) {
                            listener.onDoSomething()
                            dismiss()
                        }
                    }, content = `lambda-2`)
                }
            }
            // Cancel is shown under every tab and is the only way out that calls onCancel.
            TextButton(onClick = {
                listener.onCancel()
                dismiss()
            }, content = `lambda-3`)
        }
    }

    private fun costIntegral(cost: Long) {
        // Only a balance strictly below the cost is refused. Example: cost 50 with 30 points shows
        // a toast and opens the points page, leaving the popup open; cost 30 with 30 points
        // proceeds.
        if (cost > mViewModel.mIntegralTotal.value) {
            Toaster.show(R.string.integral_not_enough)
            fragmentActivity.startActivity(Intent(fragmentActivity, IntegralActivity::class.java))
            return
        }
        // The deduction carries costIntegralSubject along with the cost. Success unlocks and
        // closes; failure shows the returned message and keeps the popup open.
        mIntegralViewModel.integralReduce(cost, costIntegralSubject, {
            listener.onDoSomething()
            dismiss()
        }, {
            Toaster.show(it)
        })
    }

    /**
     * Claims the one free day of VIP after a login; the action runs once the server grants it.
     */
    private fun tryOneDayVip() {
        // Always goes through AGLoginManager, and the free day is requested only after its
        // onSuccess.
        AGLoginManager.with(fragmentActivity).callback(object : LoginCallback {
            override fun onSuccess(userInfo: AGV2UserInfo) {
                mViewModel.getOneDayVipByTryOut {
                    listener.onDoSomething()
                    dismiss()
                }
            }

            // A failed login does nothing here; the popup stays open on the VIP tab.
            override fun onFailure(status: LoginFailedStatus) {
            }
        }).execute()
    }
}
