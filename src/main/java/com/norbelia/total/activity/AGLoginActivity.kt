/*
 * Hosts the Compose login screen and closes itself once a logged-in user is known. User info
 * reaches it from the view model's LiveData, which is observed in initData, or directly from
 * EventBus events. In both cases loginAndFinishActivity sets an OK result carrying the user and
 * finishes. If the user has no password, it first asks them to set one. Activity results are
 * passed on to the Tencent SDK.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.norbelia.total.activity.ui.screen.AGMainLoginScreen
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.SignOut
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGThirtyViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.tencent.tauth.Tencent
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AGLoginActivity : Hilt_AGLoginActivity() {
    val agUserViewModel: AGUserViewModel by viewModels()
    val mAGIntegralViewModel: AGIntegralViewModel by viewModels()
    val agThirtyViewModel: AGThirtyViewModel by viewModels()
    private val TAG = "AGLoginActivity"
    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.FullScreen


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 登录页面进入时跟踪认证事件
        AppTracker.trackAuthEvent("page_enter","activity")


        // A successful login only re-requests user info; closing the screen happens through the
        // userLiveData observer registered in initData.
        setContent {
            AGThemeCompose {
                AGMainLoginScreen(
                    agThirtyViewModel,
                    this,
                    onLoginSuccess = {
                        agUserViewModel.getUserInfo()

                    }
                )

            }
        }


        initData()

    }

    /**
     * The observer is tied to this activity's lifecycle, so it is only called while the activity
     * is started. A null value leaves the screen open.
     */
    private fun initData() {
        val observer = Observer<AGV2UserInfo?> { userInfo ->
            LL.e(TAG, "AGLoginActivity initData $userInfo")
            if (userInfo != null) {
                loginAndFinishActivity(userInfo)
            }
        }
        agUserViewModel.userLiveData.observe(this, observer)
    }


    fun loginAndFinishActivity(userInfo: AGV2UserInfo) {
        val intent = Intent()
        intent.putExtra("user_info", userInfo)
        // The result is set before any password prompt, so the caller gets RESULT_OK with the user
        // however the prompt ends.
        setResult(Activity.RESULT_OK, intent)
        // Without a password, finish runs only from the prompt's callback; otherwise the activity
        // finishes at once.
        if (!userInfo.hasPassword()) {
            AGLoginUtils.promptSetPasswordIfNeeded(this) {
                finish()
            }
            return
        } else {
            finish()
            return
        }
    }


    override fun onStart() {
        super.onStart()
        // Each start asks for user info again, so a user who is already logged in closes the
        // screen without any new input.
        agUserViewModel.getUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatNeedBindPhone(e: ThirdParty) {
        LL.e(TAG, "onWechatNeedBindPhone $e")
        AGLoginUtils.startBindWechat(this, e) {
            // Saved login params are used if present; otherwise user info is fetched before
            // finishing.
            val loginParams = AGV2UserUtils.getLoginParams()
            if (loginParams != null) {
                loginAndFinishActivity(loginParams)
            } else {
                agUserViewModel.getUserInfo {
                    loginAndFinishActivity(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginAndFinish(e: AGV2UserInfo) {
        loginAndFinishActivity(e)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(e: SignOut) {
        // After sign-out the user info is refreshed rather than the screen being closed.
        agUserViewModel.refreshUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LL.e(TAG, "onActivityResult requestCode:$requestCode resultCode:$resultCode data:$data")
        // Every result is forwarded to the Tencent SDK, with no listener passed here.
        Tencent.onActivityResultData(requestCode, resultCode, data, null)
    }
}
