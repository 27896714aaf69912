/*
 * Shows a rounded dialog that offers up to three choices: open a VIP membership, watch a reward
 * ad, or cancel. onCreateDialog builds a plain dialog whose only content is a ComposeView filled
 * by initView, and onStart then sizes the window and sets its animation. Which sections appear is
 * decided while composing, by AGPayUtils.canUsePay and AnGuoAds.canUseAd. Each action button
 * reports to the optional listener and then dismisses, while cancel only dismisses.
 */
package com.norbelia.total.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.pay.AGPayUtils

/**
 * The listener comes only through the constructor and may be null, in which case the action
 * buttons just close the dialog.
 */
class OpenVipTipsDialog(val listener: OpenVipTipsDialogListener? = null) : DialogFragment() {

    private val TAG = "AGOpenVipTipsDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog runs, or the dialog is built without
        // it.
        setStyle(STYLE_NORMAL, R.style.ag_dialog)
        // A dialog the system recreates has no listener to report to, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_NOTHING keeps the window from resizing or moving when a soft keyboard appears.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
        )

        // The content lives in the dialog itself rather than in a fragment view, so the
        // ComposeView is created from the fragment's context and set directly.
        val composeView = ComposeView(requireContext())
        dialog.setContentView(composeView)
        initView(composeView)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val layoutParams = WindowManager.LayoutParams.WRAP_CONTENT
                w.setLayout(layoutParams, layoutParams)
                w.setWindowAnimations(R.style.ag_bottom_dialog_animation)
            }
        }
    }


    private fun initView(composeView: ComposeView) {
        composeView.setContent {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(color = AG_COLOR_MAIN)
                    .padding(20.dp)
            ) {
                Column(
                    Modifier.align(Alignment.Center),
                    Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Read on every composition, so the VIP section follows the current payment
                    // state whenever the content recomposes.
                    val canOpenVip = AGPayUtils.canUsePay()
                    if (canOpenVip) {
                        Text(
                            text = stringResource(R.string.vip_function),
                            fontSize = 18.sp,
                            color = COLOR_WHITE,
                            fontWeight = Bold
                        )
                        // 显示会员权限描述
                        val vipMembershipPrivileges =
                            AnGuoParams.getNetWorkParams()?.vip_membership_privileges
                        // The text and its spacer are skipped when the network params are missing,
                        // the field is null, or the string is empty.
                        if (vipMembershipPrivileges?.isNotEmpty() == true) {
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = vipMembershipPrivileges,
                                fontSize = 14.sp,
                                color = COLOR_WHITE,
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // The listener is told first, then the dialog closes, so the callback runs
                        // while the fragment is still attached.
                        Button(
                            onClick = {
                                listener?.onOpenVipClick()
                                dismiss()
                            },
                            shape = RoundedCornerShape(7.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = COLOR_WHITE
                            )

                        ) {
                            Text(text = stringResource(id = R.string.open_vip))
                        }
                    }
                    // The divider only separates the two sections when both are shown. For
                    // example, with payment on and ads off, the VIP section is followed directly
                    // by the cancel button.
                    if (AnGuoAds.canUseAd() && AGPayUtils.canUsePay()) {
                        Spacer(modifier = Modifier.height(30.dp))
                        Divider(color = COLOR_WHITE)
                        Spacer(modifier = Modifier.height(30.dp))
                    }
                    // The ad section is shown independently of payment, so with payment off it is
                    // the only offer in the dialog.
                    if (AnGuoAds.canUseAd()) {
                        Text(
                            text = stringResource(R.string.look_reward_ad_desc),
                            fontSize = 18.sp,
                            color = COLOR_WHITE,
                            fontWeight = Bold
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = stringResource(R.string.permanent_look_reward_ad_desc),
                            fontSize = 14.sp,
                            color = COLOR_WHITE,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // Same order as the VIP button: notify the listener, then dismiss.
                        Button(
                            onClick = {
                                listener?.onLookADClick()
                                dismiss()
                            },
                            shape = RoundedCornerShape(7.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = COLOR_WHITE
                            )
                        ) {
                            Text(text = stringResource(id = R.string.look_reward_ad))
                        }

                    }
                    // This spacer is always added. If neither payment nor ads is available, the
                    // dialog holds only this gap and the cancel button.
                    Spacer(modifier = Modifier.height(30.dp))

                    // Cancel closes the dialog without notifying the listener, so callers get no
                    // callback for this choice.
                    TextButton(
                        onClick = { dismiss() },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = COLOR_WHITE
                        )
                    ) {
                        Text(text = stringResource(R.string.cancel))
                    }
                }
            }
        }
    }


}
