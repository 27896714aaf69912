/*
 * Shows a bottom sheet that binds a phone number to the account. The user picks an area code
 * through the activity-scoped view model, types a phone number, requests an SMS code and submits
 * phone, code and area code through the same view model. Country data is loaded in onCreate and
 * released in onDestroy. While the sheet's lifecycle is resumed, each ON_RESUME reads the
 * clipboard and puts any standalone six-digit number into the code field. A guide dialog copies a
 * keyword and then either launches WeChat or copies an account name, while onCreateDialog and a
 * one-time effect make sure the form opens fully expanded, focused and not covered by the
 * keyboard.
 */
package com.norbelia.total.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.fragment.app.activityViewModels
import com.norbelia.total.R
import com.norbelia.total.bottomsheet.base.AGComposeBottomRightCloseSheetDialog
import com.norbelia.total.country.Country
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_3D659F
import com.norbelia.total.ui.COLOR_579647
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AGLoginUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.toast.Toaster
import org.json.JSONException
import java.io.IOException

/**
 * onBindSuccess runs only after the server confirms the bind, before the sheet dismisses itself;
 * the default does nothing.
 */
class AGBindPhoneBottomSheetDialog(val onBindSuccess: () -> Unit = {}) : AGComposeBottomRightCloseSheetDialog() {

    // Obtained through activityViewModels, so this is the same instance any other fragment of the
    // host activity gets; the area code chosen via checkoutAreaCode is read back from it here.
    private val viewModel: AGLoginViewModel by activityViewModels()

    // Load failures are only printed, so the sheet still opens even when the country data could
    // not be read.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Country.load(requireContext())
        } catch (e: IOException){
            e.printStackTrace()
        } catch (e: JSONException){
            e.printStackTrace()
        }
        // A sheet the system recreates has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run here, before onCreateDialog builds the dialog, or the style would
        // not be applied to it.
        setStyle(
            STYLE_NORMAL,
            R.style.AGBottomSheetDialog
        )
    }

    // Every access to the getter builds a new composable lambda, but its remembered state lives in
    // the composition, so it survives recompositions and is reset only when the content leaves
    // composition.
    override val bottomContent: @Composable ColumnScope.() -> Unit
        get() = {
        val context = LocalContext.current
        var phone by remember { mutableStateOf("") }
        var code by remember { mutableStateOf("") }
        var showWeChatGuideDialog by remember { mutableStateOf(false) }
        // 记录上次检测到并填入的验证码，防止同一个码被反复填入
        var lastDetectedCode by remember { mutableStateOf("") }

        // 使用 LifecycleEventObserver 监听回到前台的事件
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            // An observer added while the owner is already resumed is still sent ON_RESUME, so the
            // clipboard is checked once when the sheet first shows and again each time the user
            // comes back from another app.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    try {
                        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        // Only the first clip item is read, and it is trimmed; a missing
                        // clipboard, clip or text gives an empty string, and the check ends there.
                        val clipText = clipboardManager?.primaryClip?.getItemAt(0)?.text?.toString()?.trim() ?: ""
                        if (clipText.isNotEmpty()) {
                            // 提取剪贴板中独立的 6 位数字
                            val matcher = "(?<!\\d)(\\d{6})(?!\\d)".toRegex().find(clipText)
                            // find returns only the first match, and the lookarounds reject digits
                            // that touch other digits. For example, "code 482913, valid" gives
                            // 482913, "1234567" gives nothing, and "111111 or 222222" gives
                            // 111111.
                            val extracted = matcher?.value
                            if (!extracted.isNullOrEmpty()) {
                                // 避免同一个验证码被重复填入
                                if (extracted == lastDetectedCode) return@LifecycleEventObserver
                                
                                lastDetectedCode = extracted
                                // Assigning directly bypasses the field's onValueChange filter,
                                // but a regex match is always six digits, so the field's length
                                // and digit rule still holds.
                                code = extracted
                                
                                Toaster.show(getString(R.string.wechat_mp_code_detected_hint, extracted))
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while reading the clipboard is only logged, and the code
                        // field keeps its current value.
                        e.printStackTrace()
                    }
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer on dispose ties it to this composition; because the effect is
            // keyed on lifecycleOwner, it is re-registered if the owner changes.
            onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }

        var timeCount by remember { mutableStateOf(0) }
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current
        LazyColumn(content = {
            item {
                Spacer(Modifier.height(30.dp))
                Text(
                    text = stringResource(id = R.string.bind_phone),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 25.sp
                )
                Spacer(Modifier.height(30.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    // The button's label below reads viewModel.areaCode.value, so an area code of
                    // 86 shows as "+86".
                    OutlinedButton(
                        onClick = {
                            viewModel.checkoutAreaCode(requireActivity())
                        },
                        modifier = Modifier
                            .padding(0.dp, 0.dp, 10.dp, 0.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AG_COLOR_MAIN,
                            contentColor = Color.Gray,
                        )
                    ) {
                        Text(
                            text = "+" + viewModel.areaCode.value.toString(),
                            color = COLOR_WHITE,
                            fontSize = 18.sp
                        )
                    }
                    // This field is tied to focusRequester, which the LaunchedEffect at the end
                    // uses to focus it on open. Its input is not filtered, because
                    // KeyboardType.Phone only selects the keyboard layout.
                    TextField(
                        value = phone,
                        onValueChange = { phone = it },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester),
                        label = { Text(text = stringResource(id = R.string.bind_phone)) },
                        placeholder = { Text(text = stringResource(id = R.string.please_input_phone)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = MaterialTheme.colors.onSurface,
                            backgroundColor = Color.Transparent,
                            cursorColor = MaterialTheme.colors.primary,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )
                }
                Spacer(Modifier.height(10.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    TextField(
                        value = code,
                        // 限制验证码输入长度为6位，只允许输入数字
                        onValueChange = { 
                            if (it.length <= 6 && it.all { char -> char.isDigit() }) {
                                code = it 
                            }
                        },
                        modifier = Modifier
                            .weight(1f),
                        label = { Text(text = stringResource(id = R.string.code)) },
                        placeholder = { Text(text = stringResource(id = R.string.please_input_code)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = Color.Transparent
                        )
                    )
                    // The send button is enabled only while timeCount is 0, so no second request
                    // can start during a countdown. The only check before sending is that the
                    // phone is not empty; the phone, area code and the literal "bind_phone" are
                    // passed to getSms, together with a success callback only.
                    Button(
                        onClick = {
                            if (phone.isEmpty()) {
                                Toaster.show(R.string.please_input_phone)
                                return@Button
                            }
                            viewModel.getSms(
                                phone, viewModel.areaCode.value,
                                "bind_phone",
                                {
                                    Toaster.show(R.string.send_sms_success)
                                    // A countdown starts only after the SMS request succeeds; each
                                    // value it reports is stored in timeCount and shown as "N s",
                                    // and onFinish sets it back to 0, which enables the button
                                    // again.
                                    viewModel.countDownCoroutines(60, {
                                        timeCount = it
                                    },
                                        onFinish = {
                                            timeCount = 0
                                        })

                                }
                            )

                        },
                        modifier = Modifier
                            .padding(10.dp, 0.dp, 0.dp, 0.dp),
                        enabled = timeCount == 0,
                        // 倒计时期间按钮颜色半透明
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = if (timeCount == 0) COLOR_579647 else COLOR_579647.copy(alpha = 0.5f),
                            contentColor = Color.Gray
                        )
                    ) {
                        Text(
                            text = if (timeCount > 0) "${timeCount} s" else getString(R.string.send),
                            color = COLOR_WHITE,
                            fontSize = 18.sp
                        )
                    }
                }

                // WeChat 官方公众号获取验证码入口
                Spacer(Modifier.height(8.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(4.dp, 0.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The keyword is copied before the guide dialog opens, so it is already on the
                    // clipboard when the user switches to WeChat.
                    Text(
                        text = stringResource(R.string.wechat_mp_get_code_btn),
                        color = COLOR_3D659F,
                        style = MaterialTheme.typography.caption,
                        modifier = Modifier.clickable {
                            CopyTextUtils.copyTextToBoard(context, context.getString(R.string.wechat_code_keyword))
                            showWeChatGuideDialog = true
                        }
                    )
                }
                Spacer(Modifier.height(30.dp))
                // 手机号不为空且验证码为 4 位或 6 位时，才允许提交
                val isCodeValid = code.length == 4 || code.length == 6
                // The phone only has to be non-empty. With phone "13800000000", the code "1234" or
                // "123456" enables the button, and "12345" leaves it disabled, since the field
                // allows up to six digits.
                val isFormValid = phone.isNotEmpty() && isCodeValid
                
                Button(
                    onClick = {
                        viewModel.bindPhone(phone, code, viewModel.areaCode.value, {
                            Toaster.show(R.string.bind_success)
                            onBindSuccess.invoke()
                            dismiss()
                        }, { code: Int, message: String ->
                            Toaster.show(message)
                        })

                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isFormValid,
                    contentPadding = PaddingValues(12.dp, 16.dp),
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (isFormValid) AG_COLOR_MAIN else AG_COLOR_MAIN.copy(alpha = 0.5f)
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.bind_phone)
                    )
                }
            }

        })

        // 微信公众号获取验证码的引导对话框
        if (showWeChatGuideDialog) {
            // Because remember sits inside the if, the value is dropped whenever the dialog hides
            // and checked again the next time it opens, so installing WeChat in between is picked
            // up.
            val isWeChatInstalled = remember { AGLoginUtils.isWeChatInstalled(context) }
            AlertDialog(
                onDismissRequest = { showWeChatGuideDialog = false },
                confirmButton = {
                    androidx.compose.material3.Button(
                        onClick = {
                            showWeChatGuideDialog = false
                            if (isWeChatInstalled) {
                                // 已安装微信：打开微信
                                try {
                                    // The launch intent is null when the package is missing or has
                                    // no launcher activity; that case and any thrown exception
                                    // both show the not-installed toast.
                                    val wxIntent = context.packageManager
                                        .getLaunchIntentForPackage("com.tencent.mm")
                                    if (wxIntent != null) {
                                        // FLAG_ACTIVITY_NEW_TASK starts WeChat in its own task
                                        // rather than stacking it onto this app's task.
                                        wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(wxIntent)
                                    } else {
                                        Toaster.show(R.string.just_wechat_not_install)
                                    }
                                } catch (e: Exception) {
                                    Toaster.show(R.string.just_wechat_not_install)
                                }
                            } else {
                                // 未安装微信：复制公众号名称
                                CopyTextUtils.copyTextToBoard(context, context.getString(R.string.wechat_mp_account_name))
                                Toaster.show(R.string.copy_mp_name_success)
                            }
                        },
                        colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = COLOR_579647)
                    ) {
                        Text(
                            text = if (isWeChatInstalled) {
                                stringResource(R.string.wechat_mp_code_open_wechat)
                            } else {
                                stringResource(R.string.copy_mp_name_btn)
                            },
                            color = COLOR_WHITE
                        )
                    }
                },
                dismissButton = {
                    OutlinedButton(onClick = { showWeChatGuideDialog = false }) {
                        // Both dismiss labels only close the dialog; the text changes to match
                        // which confirm action is offered.
                        Text(text = if (isWeChatInstalled) stringResource(R.string.cancel) else stringResource(R.string.i_know))
                    }
                },
                title = { Text(text = stringResource(R.string.wechat_mp_code_dialog_title), fontWeight = FontWeight.W600) },
                text = {
                    Text(
                        text = if (isWeChatInstalled) {
                            stringResource(R.string.wechat_mp_code_dialog_desc)
                        } else {
                            stringResource(R.string.wechat_mp_code_dialog_desc_no_wechat)
                        },
                        fontSize = 15.sp,
                        lineHeight = 22.sp
                    )
                },
                shape = RoundedCornerShape(16.dp)
            )
        }

        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once when this content enters composition, so it focuses
            // the phone field, shows the keyboard and fully expands the sheet instead of leaving
            // it at its collapsed height. The cast requires the dialog created by the base class
            // to be a BottomSheetDialog.
            focusRequester.requestFocus()
            keyboard?.show()
            (dialog as BottomSheetDialog).behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    // Both the host activity window and the dialog window are set to resize for the soft keyboard,
    // so the layout shrinks above the keyboard rather than being covered. If the fragment has no
    // activity, only the dialog window is set.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        val activity: Activity? = this.activity
        if (activity != null) {
            activity.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
        bottomSheetDialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        return bottomSheetDialog
    }

    override fun onDestroy() {
        // This releases the country data loaded in onCreate, so each load is matched by one
        // destroy for the life of this sheet.
        Country.destroy()
        super.onDestroy()
    }
}
