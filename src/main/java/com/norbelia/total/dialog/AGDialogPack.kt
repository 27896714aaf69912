/*
 * Builds and shows ConfirmOrCancelDialog windows from one shared object. The overloads differ in
 * how the caller hears about a button press. Each one sets the icon, title, content and button
 * labels through the dialog's chained setters and ends the chain with show(). The two
 * showYesDialog overloads set only an affirm label and call setForce(true). The other overloads
 * add a cancel label and send presses to a ViewEntente.OnClickAction, to onSuccess/onFail lambdas
 * or to a YesOrNoDialogCallback. A null label falls back to the ui_ok or ui_cancel string.
 */
package com.norbelia.total.dialog

import android.content.Context
import com.norbelia.total.R
import com.norbelia.total.dialog.common.ConfirmOrCancelDialog
import com.norbelia.total.dialog.common.ViewEntente

object AGDialogPack {

    /**
     * function has no default, so a call that passes neither function nor action resolves to the
     * overload below. A trailing lambda selects this one.
     */
    fun showYesDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        text: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        function: () -> Unit

    ) {

        ConfirmOrCancelDialog(context).setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(text)
            .setAffirm(affirmText)
            .setForce(true)
            .setOnActionListener(object : ViewEntente.OnClickAction {
                // Only onAffirm is overridden, so function runs only when the affirm button is
                // pressed.
                override fun onAffirm() {
                    function()
                }
            })
            .show()

    }


    /**
     * Here affirmText may be null and falls back to ui_ok. action may also be null and is handed
     * to setOnActionListener unchanged.
     */
    fun showYesDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        text: String = "",
        affirmText: String? = context.getString(R.string.ui_ok),
        action: ViewEntente.OnClickAction? = null

    ) {

        ConfirmOrCancelDialog(context).setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(text)
            .setAffirm(affirmText ?: context.getString(R.string.ui_ok))
            .setForce(true)
            .setOnActionListener(action)
            .show()

    }


    /**
     * Unlike the showYesDialog overloads, this one never calls setForce. A null content becomes an
     * empty string, and each null label falls back to its string resource.
     */
    fun showYesOrNoDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String? = "",
        affirmText: String? = context.getString(R.string.ui_ok),
        cancelText: String? = context.getString(R.string.ui_cancel),
        action: ViewEntente.OnClickAction? = null
    ) {
        val dialog = ConfirmOrCancelDialog(context)
        dialog.setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(content ?: "")
            .setAffirm(affirmText ?: context.getString(R.string.ui_ok))
            .setCancel(cancelText ?: context.getString(R.string.ui_cancel))
            .setOnActionListener(action)
            .show()
    }

    /**
     * The answer goes to callback: onYes for the affirm button, onNo for cancel.
     */
    fun showYesOrNoDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        callback: YesOrNoDialogCallback
    ) {
        // The named onSuccess and onFail arguments select the lambda overload below. Each callback
        // method is given null as its argument.
        showYesOrNoDialog(context, tipIcon, title, content, affirmText, cancelText, onSuccess = {
            callback.onYes(null)
        }, onFail = {
            callback.onNo(null)
        })
    }

    /**
     * The default lambdas do nothing, so a caller may handle just one button, or neither.
     */
    fun showYesOrNoDialog(
        context: Context,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String? = "",
        affirmText: String? = context.getString(R.string.ui_ok),
        cancelText: String? = context.getString(R.string.ui_cancel),
        onSuccess :()->Unit = {

        },
        onFail :()->Unit ={

        }
    ) {
        // This listener maps onAffirm to onSuccess and onCancel to onFail. Other ViewEntente
        // callbacks are not overridden.
        val dialog = ConfirmOrCancelDialog(context)
        dialog.setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(content ?: "")
            .setAffirm(affirmText ?: context.getString(R.string.ui_ok))
            .setCancel(cancelText ?: context.getString(R.string.ui_cancel))
            .setOnActionListener(object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onSuccess()
                }

                override fun onCancel() {
                    onFail()
                }
            })
            .show()
    }


    /**
     * title here is a string resource id, resolved through context.resources.getString before it
     * is set. The labels are non-null, so no fallback is applied.
     */
    fun showYesOrNoDialog(
        context: Context,
        title: Int,
        tipIcon: Int = R.drawable.icon_sigh,
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        onSuccess :()->Unit = {

        },
        onFail :()->Unit ={

        }
    ) {
        val dialog = ConfirmOrCancelDialog(context)
        dialog.setTipIcon(tipIcon)
            .setMyTitle(context.resources.getString(title))
            .setContent(content)
            .setAffirm(affirmText)
            .setCancel(cancelText)
            .setOnActionListener(object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                    onSuccess()
                }

                override fun onCancel() {
                    onFail()
                }
            })
            .show()
    }


    /**
     * smallText is required and goes to setSmallText alongside the normal content. action may be
     * null and is passed to setOnActionListener unchanged.
     */
    fun showYesOrNoOrCenterDialog(
        context: Context,
        smallText: String,
        tipIcon: Int = R.drawable.icon_sigh,
        title: String = "",
        content: String = "",
        affirmText: String = context.getString(R.string.ui_ok),
        cancelText: String = context.getString(R.string.ui_cancel),
        action: ViewEntente.OnClickAction? = null
    ) {
        val dialog = ConfirmOrCancelDialog(context)
        dialog.setTipIcon(tipIcon)
            .setMyTitle(title)
            .setContent(content)
            .setSmallText(smallText)
            .setAffirm(affirmText)
            .setCancel(cancelText)
            .setOnActionListener(action)
            .show()
    }

}
