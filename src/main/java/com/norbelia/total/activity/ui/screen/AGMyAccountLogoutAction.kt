/*
 * Handles the confirm dialog by logging the user out and clearing the screen's login state. Cancel
 * and the small button keep the interface defaults. Logout goes through the view model when one is
 * given, and otherwise calls AGV2UserUtils directly.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGUserViewModel

class AGMyAccountLogoutAction(
    private val actualUserViewModel: AGUserViewModel?,
    private val context: Context,
    private val isLoginState: MutableState<Boolean>,
    private val localUser: MutableState<AGV2UserInfo?>,

    ) : ViewEntente.OnClickAction {

    override fun onCancel() {
        super.onCancel()
    }

    override fun onSmallClick() {
        super.onSmallClick()
    }

    override fun onAffirm() {
        // 在这里执行弹窗确认操作

        if (actualUserViewModel != null) {
            actualUserViewModel.logout(context)
        } else {
            AGV2UserUtils.signOut()
        }

        // Both states are reset after either logout path, so composables reading them show the
        // logged-out view.
        isLoginState.value = false
        localUser.value = null

    }
}
