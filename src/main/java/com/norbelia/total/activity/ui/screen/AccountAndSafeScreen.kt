/*
 * Renders the account-and-security settings screen as a scrolling list of setting rows, followed
 * by a danger-zone block for deleting the account. The user record starts from locally stored
 * login data and is refreshed from userViewModel. Because it lives in a state holder, each refresh
 * recomposes the list and re-decides which rows appear. Each row is an AGAboutBean whose click
 * opens another activity or runs a dialog flow. Wechat unbinding and account deletion go through
 * AccountAndSafeViewModel, and the host activity's loading indicator stays up until that call
 * reports back through a callback.
 */
package com.norbelia.total.activity.ui.screen

import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.AGModifyEmailActivity
import com.norbelia.total.activity.AGModifyPhoneActivity
import com.norbelia.total.activity.ForgotPasswordActivity
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.ui.item.AGSettingsItem
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AccountAndSafeViewModel
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.MessageDialog

@Composable
fun AccountAndSafeScreen(
    viewModel: AccountAndSafeViewModel,
    userViewModel: AGUserViewModel,
    context: AGBaseActivity
) {
    // remember keeps this state holder across recompositions. Seeding it from
    // AGV2UserUtils.getLoginParams() lets the rows render before the first getUserInfo result
    // arrives; the value may be null, which every later read handles with safe calls.
    val userInfo = remember { mutableStateOf(AGV2UserUtils.getLoginParams()) }

    // LaunchedEffect with the Unit key runs once when the screen enters composition, not on every
    // recomposition. Later refreshes happen only in the Wechat bind and unbind callbacks below.
    LaunchedEffect(Unit) {
        userViewModel.getUserInfo {
            userInfo.value = it
        }
    }

    AGBack(
        titleRes = R.string.account_and_safe,
        content = {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        ) {

            item {
                Spacer(modifier = Modifier.height(10.dp))
            }

            // The list is rebuilt each time the LazyColumn content runs, so the visible rows
            // always follow the current userInfo value. The order of the add calls is the order of
            // the rows on screen.
            val settingsItem = mutableListOf<AGAboutBean>()
            // The scan and my-QR-code rows depend only on AGV2UserUtils.isLogin(), not on the
            // fetched user record.
            if (AGV2UserUtils.isLogin()) {
                settingsItem.add(
                    AGAboutBean(
                        context.getString(R.string.ag_scan_entry_title),
                        R.drawable.ic_scan_white,
                        {
                            AGScanUtils.startScan(context)
                        }
                    )
                )
                settingsItem.add(
                    AGAboutBean(
                        context.getString(R.string.ag_scan_my_qrcode),
                        R.drawable.ic_my_qrcode,
                        {
                            AGScanUtils.showAccountQRCode(context)
                        }
                    )
                )
            }
            // A null user or a null phone number collapses to an empty string, which hides the
            // row; for example, phone_number "" gives no modify-phone entry.
            if ((userInfo.value?.phone_number ?: "").isNotEmpty()) {
                settingsItem.add(
                    AGAboutBean(
                        context.getString(R.string.modify_phone),
                        com.norbelia.total.R.mipmap.change_phone,
                        {
                            val intent =
                                Intent(
                                    context,
                                    AGModifyPhoneActivity::class.java
                                )
                            context.startActivity(intent)
                        }
                    )
                )
            }
            // Same rule as the phone row: the modify-email entry appears only for a non-empty
            // email.
            if ((userInfo.value?.email ?: "").isNotEmpty()) {
                settingsItem.add(
                    AGAboutBean(
                        context.getString(R.string.modify_email),
                        com.norbelia.total.R.mipmap.change_email,
                        {
                            val intent =
                                Intent(
                                    context,
                                    AGModifyEmailActivity::class.java
                                )
                            context.startActivity(intent)
                        }
                    )
                )
            }
            // The forgot-password row appears only when the user record carries a non-empty
            // password field, with null treated as empty.
            if (!TextUtils.isEmpty(userInfo.value?.password ?: "")) {
                settingsItem.add(
                    AGAboutBean(
                        context.getString(R.string.forget_password),
                        com.norbelia.total.R.mipmap.forget,
                        {
                            val intent =
                                Intent(
                                    context,
                                    ForgotPasswordActivity::class.java
                                )
                            context.startActivity(intent)
                        }
                    )
                )
            }

            // 微信账号绑定/解绑
            val isWechatBound = userInfo.value?.isWechatBound() == true
            // isWechatBound is a snapshot taken while the list is built. The click lambda and the
            // status label both use that snapshot, while the sole-credential check below reads
            // userInfo.value at click time.
            settingsItem.add(
                AGAboutBean(
                    context.getString(R.string.wechat_account),
                    com.norbelia.total.R.mipmap.wechat,
                    {
                        if (isWechatBound) {
                            // The comparison with false means only a non-null user whose
                            // hasOtherLoginMethod() returns false gets the blocking dialog. If
                            // userInfo.value is null, the safe call yields null, null == false is
                            // false, and the confirmation dialog is shown instead.
                            if (userInfo.value?.hasOtherLoginMethod() == false) {
                                // 若当前没有其他登录凭证（如手机号/邮箱），则提示无法解绑
                                MessageDialog.build()
                                    .setTitle(context.getString(R.string.unbind_wechat_title))
                                    .setMessage(context.getString(R.string.unbind_sole_credential_warning))
                                    .setOkButton(context.getString(R.string.ok))
                                    .show()
                            } else {
                                // 二次确认解绑
                                MessageDialog.build()
                                    .setTitle(context.getString(R.string.unbind_wechat_title))
                                    .setMessage(context.getString(R.string.unbind_wechat_confirm_msg))
                                    .setOkButton(context.getString(R.string.confirm_unbind)) { dialog, _ ->
                                        context.showLoading()
                                        // On success the user info is fetched again so
                                        // isWechatBound, the label and the click branch flip after
                                        // recomposition. On error the loading indicator is
                                        // dismissed, and a toast appears only when the message is
                                        // non-empty.
                                        viewModel.unbindWechat(
                                            onSuccess = {
                                                context.dismissLoading()
                                                Toaster.show(R.string.unbind_wechat_success)
                                                userViewModel.getUserInfo {
                                                    userInfo.value = it
                                                }
                                            },
                                            onError = {
                                                context.dismissLoading()
                                                if (it.isNotEmpty()) {
                                                    Toaster.show(it)
                                                }
                                            }
                                        )
                                        // The dialog closes right after the unbind request starts,
                                        // without waiting for its result, so the loading indicator
                                        // is the only feedback until a callback runs.
                                        dialog.dismiss()
                                        true
                                    }
                                    .setCancelButton(context.getString(R.string.cancel))
                                    .show()
                            }
                        } else {
                            // 发起微信绑定流程
                            AGLoginUtils.bindWechat(context) {
                                // When bindWechat calls back, the user info is refetched so the
                                // row switches to its bound state.
                                userViewModel.getUserInfo {
                                    userInfo.value = it
                                }
                            }
                        }
                    },
                    0f,
                    if (isWechatBound) {
                        // The status text comes from the same snapshot, so it changes only after a
                        // refetch writes a new userInfo value.
                        context.getString(R.string.bound)
                    } else {
                        context.getString(R.string.unbound)
                    }
                )
            )

            //青少年模式
            settingsItem.add(
                AGAboutBean(
                    context.getString(R.string.youth_mode),
                    com.norbelia.total.R.drawable.youth_mode,
                    {
                        // The youth-mode and personalized-settings rows are added unconditionally,
                        // whatever the login or credential state.
                        val intent = Intent(
                            context,
                            YouthModActivity::class.java
                        )
                        context.startActivity(intent)
                    }
                )
            )

            // 个性化设置
            settingsItem.add(
                AGAboutBean(
                    context.getString(R.string.personalized_settings),
                    com.norbelia.total.R.mipmap.setting_1,
                    {
                        AGSettingPageUtils.openPersonalizedSetting(context)
                    }
                )
            )

            // One AGSettingsItem is emitted per bean, with the index running from 0 up to size
            // minus one.
            items(settingsItem.size) {
                AGSettingsItem(aboutBean = settingsItem[it])
            }

            // 危险区入口
            item {
                // The header, the delete row and the bottom spacer sit in one lazy item, so they
                // always scroll and appear together after the regular rows.
                val dangerTitle = stringResource(R.string.danger_zone)
                Text(
                    text = dangerTitle,
                    modifier = Modifier.padding(start = 20.dp, top = 24.dp, bottom = 6.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )

                // 注销账号
                val deleteAccountAction = remember(context, viewModel) {
                    {
                        // remember keyed on context and viewModel keeps one lambda instance across
                        // recompositions and replaces it only when either key changes. After the
                        // deletion dialog confirms, the loading indicator is shown until
                        // deleteAccount reports back.
                        AGDialogUtils.deleteAccount(context) {
                            context.showLoading()
                            // On success the activity finishes after a toast. On failure only the
                            // loading indicator is dismissed, and no message is shown here.
                            viewModel.deleteAccount(
                                onDeleteSuccess = {
                                    context.dismissLoading()
                                    Toaster.show(R.string.delete_success)
                                    context.finish()
                                },
                                onDeleteFailed = {
                                    context.dismissLoading()
                                }
                            )
                        }
                    }
                }
                // The remembered action becomes the row's click handler, so the delete row is
                // built like the regular rows.
                AGSettingsItem(
                    aboutBean = AGAboutBean(
                        context.getString(R.string.delete_account),
                        com.norbelia.total.R.drawable.delete_account,
                        deleteAccountAction
                    )
                )

                // 底部留白
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    })
}
