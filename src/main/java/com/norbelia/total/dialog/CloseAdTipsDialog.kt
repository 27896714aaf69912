/*
 * Dialog fragment whose body is one Compose view. The view offers a membership button and a cancel
 * text, and each one reports to the listener given in the constructor before dismissing. The calls
 * must run in order: onCreate sets the ag_dialog style, then onCreateDialog builds the window and
 * installs the ComposeView, then onStart sizes the attached window and sets the bottom animation.
 * The membership block shows only when AGPayUtils.canUsePay() is true, and a divider appears only
 * when ads are also usable and not special.
 */
package com.norbelia.total.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.PlatformAdsUtils
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.ui.AG_COLOR_MAIN
import com.norbelia.total.ui.COLOR_666666
import com.norbelia.total.ui.COLOR_999999
import com.norbelia.total.ui.COLOR_WHITE
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.pay.AGPayUtils

/**
 * Each tap triggers one callback, vipMembershipClick or cancelClick, and the dialog dismisses
 * after it.
 */
class CloseAdTipsDialog(val listener: CloseAdTipsDialogListener? = null) : DialogFragment() {

    private val TAG = "CloseAdTipsDialogListener"

    /**
     * This runs after onCreate, so the ag_dialog theme is already in force, and the ComposeView
     * becomes the whole content view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // ADJUST_NOTHING keeps the window from resizing or panning when a soft keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val composeView = ComposeView(requireContext())
        dialog.setContentView(composeView)
        initView(composeView)
        return dialog
    }

    /**
     * This runs each time the fragment becomes visible, so the size and animation are set again
     * after returning to the foreground.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            // Full width with wrapped height lets the window fit the content, which changes with
            // the blocks that are shown.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setWindowAnimations(R.style.ag_bottom_dialog_animation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog, which is why it sits here and not later.
        setStyle(STYLE_NORMAL, R.style.ag_dialog)
        // A dialog the system recreates has no listener to report to, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Composes one white, 20dp-rounded, centered column that holds the optional membership block,
     * the optional divider, and the cancel text, which is always present.
     */
    private fun initView(composeView: ComposeView) {
        composeView.setContent {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(COLOR_WHITE)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // When payment can't be used, the heading, privileges and button are all skipped,
                // and only the cancel text remains.
                if (AGPayUtils.canUsePay()) {
                    Text(
                        text = stringResource(R.string.vip_function),
                        color = COLOR_666666,
                        fontSize = 18.sp
                    )
                    // If the network params, their field, or the string itself is null or empty,
                    // the privileges line and its spacer are skipped.
                    val vipMembershipPrivileges =
                        AnGuoParams.getNetWorkParams()?.vip_membership_privileges
                    vipMembershipPrivileges?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(5.dp))
                            Text(text = it, color = COLOR_666666, fontSize = 14.sp)
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    // Clip comes before background so the colored chip is rounded, and the padding
                    // after background lets the color extend around the text.
                    Text(text = stringResource(id = R.string.member_to_advertise),
                        modifier = Modifier
                            .clip(RoundedCornerShape(7.dp))
                            .background(AG_COLOR_MAIN)
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                            .clickable {
                                listener?.vipMembershipClick()
                                dismiss()
                            },
                        color = COLOR_WHITE,
                        fontSize = 18.sp
                    )

                }
                // The last condition repeats the membership check, so the divider never appears
                // without the membership block above it.
                if (AnGuoAds.canUse() && !PlatformAdsUtils.isAdSpecial() && AGPayUtils.canUsePay()) {
                    Spacer(modifier = Modifier.height(15.dp))
                    // A Spacer serves as a 1dp rule, and because padding comes before background,
                    // the gray line is inset 10dp on each side.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 10.dp)
                            .background(COLOR_999999)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                }


                // This gap is always added, so when the divider shows, the cancel text sits 30dp
                // below it.
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = stringResource(R.string.ui_cancel),
                    modifier = Modifier.clickable {
                        listener?.cancelClick()
                        dismiss()
                    },
                    color = COLOR_999999,
                    fontSize = 12.sp
                )

            }
        }
    }
}
