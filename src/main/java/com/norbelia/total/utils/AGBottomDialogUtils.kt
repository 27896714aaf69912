/*
 * Opens the app's login, registration, binding and media-choice sheets, plus an agree-and-login
 * prompt. Most entries build a dialog fragment and show it on the activity's
 * supportFragmentManager, tagged with a class simple name. The register, WeChat-bind and
 * email-login entries all route through showLogin and change only the starting LoginMode and
 * flags. showAgreeAndLogin instead builds a DialogX BottomDialog whose custom view hosts Compose
 * content, and it shares the caller's MutableState with that content. Callbacks are passed
 * straight into the dialogs, and the object keeps no state of its own.
 */
package com.norbelia.total.utils

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.bean.ThirdParty
import com.norbelia.total.bean.V2LoginData
import com.norbelia.total.bottomsheet.AGBindBottomSheetDialog
import com.norbelia.total.bottomsheet.AGBindEmailBottomSheetDialog
import com.norbelia.total.bottomsheet.AGBindPhoneBottomSheetDialog
import com.norbelia.total.bottomsheet.AGChooseVideoOrImageBottomSheet
import com.norbelia.total.bottomsheet.AGLoginBottomSheetDialog
import com.norbelia.total.bottomsheet.LoginMode
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.click.FastClickUtils
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import unnamed.PrivacyPolicyCheckbox

object AGBottomDialogUtils {


    /**
     * With only the two required arguments, the sheet opens in PASSWORD mode with every flag
     * false, including initialAgree.
     */
    fun showLogin(
        activity: FragmentActivity,
        onLoginSuccess: () -> Unit,
        initialMode: LoginMode = LoginMode.PASSWORD,
        autoShowWeChatMp: Boolean = false,
        isBindWechatOnly: Boolean = false,
        initialAgree: Boolean = false
    ) {
        AGLoginBottomSheetDialog(onLoginSuccess, initialMode, autoShowWeChatMp, isBindWechatOnly, initialAgree).show(
            activity.supportFragmentManager,
            AGLoginBottomSheetDialog::class.java.simpleName
        )
    }

    fun showRegister(activity: FragmentActivity, onLoginSuccess: () -> Unit, initialAgree: Boolean = false) {
        // The named argument skips autoShowWeChatMp and isBindWechatOnly, so both keep their false
        // defaults while the mode switches to REGISTER.
        showLogin(activity, onLoginSuccess, LoginMode.REGISTER, initialAgree = initialAgree)
    }

    fun showBindWechat(activity: FragmentActivity, onBindSuccess: () -> Unit) {
        // QR_CODE mode with isBindWechatOnly set, while initialAgree stays false; the success
        // callback is passed through as the login callback.
        showLogin(activity, onBindSuccess, LoginMode.QR_CODE, isBindWechatOnly = true)
    }

    fun showLoginEmail(activity: FragmentActivity, onLoginSuccess: () -> Unit, initialAgree: Boolean = false) {
        // Behaves like showLogin in the default PASSWORD mode, with only the agreement flag
        // forwarded.
        showLogin(activity, onLoginSuccess, initialAgree = initialAgree)
    }

    fun showBindPhone(activity: FragmentActivity, onSuccess: () -> Unit) {
        AGBindPhoneBottomSheetDialog(onSuccess).show(
            activity.supportFragmentManager,
            AGBindPhoneBottomSheetDialog::class.java.simpleName
        )
    }

    fun showBindEmail(activity: FragmentActivity, onSuccess: () -> Unit) {
        AGBindEmailBottomSheetDialog(onSuccess).show(
            activity.supportFragmentManager,
            AGBindEmailBottomSheetDialog::class.java.simpleName
        )
    }

    fun showSelectPicOrVideo(activity: FragmentActivity, onVideoClick: () -> Unit, onImageClick: () -> Unit) {
        // Taps that FastClickUtils rejects show a toast and return, so no sheet is created for
        // them.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }
        AGChooseVideoOrImageBottomSheet(
            onVideoClick = onVideoClick,
            onImageClick = onImageClick
        ).show(
            activity.supportFragmentManager,
            AGLoginBottomSheetDialog::class.java.simpleName
        )
    }

    /**
     * Utility function to create and display a bottom dialog with the
     * PrivacyPolicyCheckbox composable.
     */
    fun showAgreeAndLogin(
        isAgree: MutableState<Boolean>,
        onAgree: () -> Unit
    ) {
        // The same fast-click guard runs here before any dialog is built.
        if (!FastClickUtils.validClick()) {
            Toaster.show(R.string.click_fast)
            return
        }

        val bottomDialog = BottomDialog
            .build()

        // On large screens the dialog width is capped at 500 dp, converted to pixels with the app
        // context.
        if (ScreenUtil.isLargeScreen(AGBase.mContext)) {
            bottomDialog.setMaxWidth(ScreenUtil.dp2px(AGBase.mContext, 500))
        }

        // The layout must contain a ComposeView with id compose_view, and onBind fills it with the
        // theme-wrapped column.
        bottomDialog.setCustomView(object : OnBindView<BottomDialog>(R.layout.layout_compose_empoty) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val composeView = v.findViewById<ComposeView>(R.id.compose_view)
                composeView.setContent {
                    AGThemeCompose {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background)
                                .padding(horizontal = 32.dp, vertical = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {


                            // The checkbox is given the caller's isAgree state, so changes made
                            // here stay visible to the caller after the dialog closes.
                            PrivacyPolicyCheckbox(
                                agreedPrivacyPolicy = isAgree,
                            )

                            OutlinedButton(
                                onClick = remember(
                                    isAgree,onAgree, dialog
                                ) {
                                    {
                                        // Pressing the button counts as agreement even if the box
                                        // was unticked; the state is written before onAgree runs,
                                        // so onAgree already sees true, and the dialog closes
                                        // last.
                                        isAgree.value = true
                                        onAgree()
                                        dialog.dismiss()
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 32.dp, vertical = 16.dp)
                                    .width(IntrinsicSize.Max),
                                shape = RoundedCornerShape(16.dp),
                                colors = ButtonDefaults.outlinedButtonColors(
                                    backgroundColor = MaterialTheme.colorScheme.primary,
                                ),
                                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Text(text = stringResource(id = R.string.login_agree_and_login))
                            }

                        }
                    }
                }
            }
        }).show()
    }

    /**
     * 开始绑定微信
     */
    fun startBindWechat(activity: FragmentActivity, wXUserInfo: ThirdParty, onBindSuccess: (V2LoginData) -> Unit) {
        // The WeChat user info and the V2LoginData callback go straight to the binding sheet,
        // which is tagged with its own class name.
        AGBindBottomSheetDialog(wXUserInfo, onBindSuccess).show(
            activity.supportFragmentManager,
            AGBindBottomSheetDialog::class.java.simpleName
        )
    }
}
