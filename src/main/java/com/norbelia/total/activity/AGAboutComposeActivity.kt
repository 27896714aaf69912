/*
 * Compose screen titled my account, whose end action opens the contact page and whose body is
 * empty. onCreate starts AGViewModel.loadData. EventBus handlers on the main thread refresh user
 * info through AGUserViewModel after a login or a sign-out event. Both view models are
 * activity-scoped, so they survive configuration changes.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.SignOut
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContactCustomerService

@AndroidEntryPoint
class AGAboutComposeActivity : Hilt_AGAboutComposeActivity() {
    val mAGViewModel: AGViewModel by viewModels()
    val mAGUserViewModel: AGUserViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change.
        mAGViewModel.loadData()
        setContent {
            AGBack(
                titleRes = R.string.my_account,
                actions = {
                    ContactCustomerService {
                        AGSettingPageUtils.openContact(this@AGAboutComposeActivity)
                    }
                },
                content = {



            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: AGV2UserInfo) {
        mAGUserViewModel.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOut(event: SignOut) {
        // Only events whose type is exactly sign_out trigger a refresh; SignOut events with any
        // other type are ignored.
        if (event.type == "sign_out") {
            mAGUserViewModel.refreshUserInfo()
        }
    }
}
