/*
 * Shows the app's confirmation and notice dialogs. Each method formats localized strings from the
 * given Context and passes them to AGDialogPack, or to a DialogX InputDialog for account deletion.
 * Caller lambdas are wrapped in a ViewEntente.OnClickAction, so button presses run caller code. No
 * state is kept between calls, and every call builds a new dialog.
 */
package com.norbelia.total.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.norbelia.total.dialog.common.ViewEntente
import com.hjq.toast.Toaster
import com.kongzue.dialogx.dialogs.InputDialog

object AGDialogUtils {

    fun showRequestSdPositionPhonePermission(context: Context, onConfirm: () -> Unit, onSmallClick: () -> Unit){
        // The no_longer_pop_up text goes in the extra middle slot, so that third choice reaches
        // the caller through onSmallClick, separate from the affirm and decline buttons.
        AGDialogPack.showYesOrNoOrCenterDialog(
            context,
            context.getString(R.string.no_longer_pop_up),
            R.drawable.icon_what,
            context.getString(R.string.permission_sdk),
            context.getString(R.string.permission_sdk_desc),
            context.getString(R.string.authorize_now),
            context.getString(R.string.tell_you_later),
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }

                override fun onSmallClick() {
                    onSmallClick.invoke()
                }
            }
        )
    }

    fun deleteAccount(context: Context, onConfirm: () -> Unit) {
        // The phrase the user must type is the delete_account string itself. It fills the
        // placeholder in delete_account_desc, so the message shows the exact text to enter.
        InputDialog.build()
            .setTitle(context.getString(R.string.delete_account))
            .setMessage(
                String.format(
                    context.getString(R.string.delete_account_desc),
                    context.getString(R.string.delete_account)
                )
            )
            .setOkButton(context.getString(R.string.ok)) { baseDialog, v ->
                // In debug builds the typed confirmation is skipped
                if (AGBase.mDebug){
                    onConfirm.invoke()
                    baseDialog.dismiss()
                }else{
                    // The check is an exact String comparison with no trimming or case folding, so
                    // a trailing space fails and shows the retry toast. The dialog then stays up
                    // without calling onConfirm.
                    if (baseDialog.inputText != context.getString(R.string.delete_account)) {
                        Toaster.show(context.getString(R.string.please_input_again))
                    } else {
                        onConfirm.invoke()
                        baseDialog.dismiss()
                    }
                }

                // The same value is returned on every path, so whether the dialog closes depends
                // only on the explicit dismiss calls above.
                true
            }
            .setCancelButton(context.getString(R.string.cancel))
            .show()
    }

    /**
     * postIntegral is passed to String.format as a Long, so the resource placeholder must accept
     * an integer argument.
     */
    fun showIntegralNotEnoughDialog(context: Context, postIntegral: Long) {
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            String.format(
                context.resources.getString(R.string.point_not_enough_integral),
                postIntegral
            ),
            null,
            null,
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    // do nothing
                }
            }
        )
    }

    /**
     * postIntegral is turned into a String before formatting, so both placeholders in
     * integral_exchange_vip take string arguments in the order amount, then goods name.
     */
    fun showIntegralExchangeVip(context: Context, postIntegral: Long, goodsName: String, onConfirm: () -> Unit) {
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            String.format(
                context.resources.getString(R.string.integral_exchange_vip),
                postIntegral.toString(), goodsName
            ),
            null,
            null,
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )
    }

    /**
     * integral (Int) and price (Float) go to String.format unconverted, so the resource's
     * specifiers must match them. For example, an integer specifier given the Float throws
     * IllegalFormatConversionException at runtime.
     */
    fun withDrawDialog(context: Context, integral: Int, price: Float, onConfirm: () -> Unit) {
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_what,
            String.format(
                context.resources.getString(R.string.sure_to_with_draw),
                integral,
                price
            ),
            context.resources.getString(R.string.with_draw_tips),
            null,
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )
    }

    fun showTips(context: Context, tips: String) {
        AGDialogPack.showYesDialog(
            context,
            R.drawable.icon_sigh,
            context.resources.getString(R.string.ui_tips),
            tips,
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    // do nothing

                }
            })
    }

    /**
     * Resolves the resource id to text, then shows it the same way as the String overload.
     */
    fun showTips(context: Context, @StringRes tips: Int) {
        AGDialogPack.showYesDialog(
            context,
            R.drawable.icon_sigh,
            context.resources.getString(R.string.ui_tips),
            context.resources.getString(tips),
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    // do nothing
                }
            }
        )
    }

    fun showHuaWeiVipGiveTips(context: Context, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        // 展示支持华为会员加赠活动弹窗
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_yes,
            context.getString(R.string.huawei_vip_title),
            context.getString(R.string.huawei_vip_desc),
            null,
            null,
            object : ViewEntente.OnClickAction {
                override fun onAffirm() {
                    onConfirm.invoke()
                }

                // onDismiss runs only on the cancel path, after the default handling. Affirming
                // calls onConfirm alone.
                override fun onCancel() {
                    super.onCancel()
                    onDismiss.invoke()
                }
            }
        )
    }

    fun showVipCanUse(activity: FragmentActivity, onConfirm: () -> Unit){
        AGDialogPack.showYesOrNoDialog(
            activity,
            R.drawable.icon_sigh,
            activity.getString(R.string.vip_can_use),
            null,
            null,
            null,
            object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onConfirm.invoke()
                    // Both buttons finish the activity, and on affirm onConfirm runs first, so the
                    // callback must not rely on the activity staying alive afterwards.
                    activity.finish()
                }

                override fun onCancel() {
                    super.onCancel()
                    activity.finish()
                }
            }
        )
    }

    fun showConfirmExit(context: FragmentActivity, isFeedBack: Boolean, justImg:Boolean, onConfirm: () -> Unit){
        // With isFeedBack false nothing is shown and onConfirm runs at once. The dialog only
        // guards exits where the check applies.
        if (!isFeedBack){
            onConfirm.invoke()
            return
        }
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            context.getString(if (justImg) R.string.check_img_not_empty else R.string.check_content_not_empty),
            null,
            null,
            null,
            object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )
    }

    fun showConfirmDelete(context: FragmentActivity, onConfirm: () -> Unit){
        AGDialogPack.showYesOrNoDialog(
            context,
            R.drawable.icon_sigh,
            context.getString(R.string.delete_files_tips),
            null,
            null,
            null,
            object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onConfirm.invoke()
                }
            }
        )
    }


}
