/*
 * Two-button confirm/cancel dialog with an optional small text line, using the same chained-setter
 * pattern as ConfirmDialog. setupViews sizes the window to 80% of the screen width and makes the
 * dialog non-cancelable. It themes the card, icon, texts and both buttons from the palette and
 * wires three click paths. Each path calls its listener method, if one is set, and then dismisses,
 * so taps on these views are the only way to close the dialog.
 */
package com.norbelia.total.dialog.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.norbelia.total.databinding.DialogConfirmOrCancelBinding
import com.norbelia.total.ui.getAGViewThemePalette
import com.norbelia.total.utils.ScreenUtil

class ConfirmOrCancelDialog(val mContext: Context) : BaseBindingDialog<DialogConfirmOrCancelBinding>(mContext) {

    private var mAction: ViewEntente.OnClickAction? = null

    override fun getViewBinding() = DialogConfirmOrCancelBinding.inflate(LayoutInflater.from(context))

    override fun setupViews(context: Context) {
        val params: WindowManager.LayoutParams? = window?.attributes
        val dm = context.applicationContext.resources.displayMetrics
        // A 1080 px wide display gives (1080*0.8).toInt() = 864 px; on large screens the width is
        // further capped at 420 dp.
        val reduceW = (dm.widthPixels * 0.8).toInt()
        val cap = ScreenUtil.dp2px(context, 420)
        params?.width = if (ScreenUtil.isLargeScreen(context)) minOf(reduceW, cap) else reduceW
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        // Back presses and outside taps do not dismiss the dialog; with setForce(true), only the
        // affirm button and the small text remain as exits.
        setCancelable(false)

        val palette = context.getAGViewThemePalette()
        mBinding.ivDcocBg.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = ScreenUtil.dp2px(context, 16).toFloat()
            setColor(palette.cardBgArgb)
            setStroke(ScreenUtil.dp2px(context, 1), palette.borderArgb)
        }
        mBinding.ivTipIcon.setCircleBackgroundColor(palette.accentArgb)
        mBinding.ivTipIcon.setColorFilter(android.graphics.Color.WHITE)
        mBinding.tvTipTitle.setTextColor(palette.textPrimaryArgb)
        mBinding.tvTipDesc.setTextColor(palette.textSecondaryArgb)
        mBinding.tvTipSamll.setTextColor(palette.textSecondaryArgb)
        mBinding.tvCancel.delegate.setBackgroundColor(palette.cancelBtnBgArgb)
        mBinding.tvCancel.setTextColor(palette.cancelBtnTextArgb)
        mBinding.tvAffirm.delegate.setBackgroundColor(palette.confirmBtnBgArgb)
        mBinding.tvAffirm.setTextColor(palette.confirmBtnTextArgb)

        mBinding.tvAffirm.setOnClickListener {
            mAction?.onAffirm()
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            mAction?.onCancel()
            dismiss()
        }

        // Small text click
        mBinding.tvTipSamll.setOnClickListener {
            // The small text closes the dialog too, after reporting onSmallClick.
            mAction?.onSmallClick()
            dismiss()
        }
    }

    /**
     * This clears any plain background, swaps the drawable, and reapplies the accent circle and
     * white tint, so an icon changed after the dialog is shown keeps the look setupViews gives it
     * on first show.
     */
    fun setTipIcon(rId: Int): ConfirmOrCancelDialog {
        val palette = mContext.getAGViewThemePalette()
        mBinding.ivTipIcon.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        // The drawable is resolved through mContext, the context passed to the constructor.
        mBinding.ivTipIcon.setImageDrawable(mContext.getDrawable(rId))
        mBinding.ivTipIcon.setCircleBackgroundColor(palette.accentArgb)
        mBinding.ivTipIcon.setColorFilter(android.graphics.Color.WHITE)
        return this
    }

    /**
     * This fills the tvTipTitle view and hides it when the string is empty.
     */
    fun setMyTitle(title: String): ConfirmOrCancelDialog {
        mBinding.tvTipTitle.text = title
        mBinding.tvTipTitle.visibility = if (title.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    fun setContent(connect: String): ConfirmOrCancelDialog {
        mBinding.tvTipDesc.text = connect
        mBinding.tvTipDesc.visibility = if (connect.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    fun setAffirm(affirm: String): ConfirmOrCancelDialog {
        mBinding.tvAffirm.text = affirm
        return this
    }

    fun setCancel(cancel: String): ConfirmOrCancelDialog {
        mBinding.tvCancel.text = cancel
        return this
    }

    /**
     * An empty string hides the line, which also makes its click handler unreachable.
     */
    fun setSmallText(smallText: String): ConfirmOrCancelDialog {
        mBinding.tvTipSamll.text = smallText
        mBinding.tvTipSamll.visibility = if (smallText.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    // Control whether the dialog is forced (hide cancel button)
    fun setForce(isForce: Boolean): ConfirmOrCancelDialog {
        // Only the button's visibility changes here; because setupViews already makes the dialog
        // non-cancelable, hiding the button removes the cancel path entirely.
        mBinding.tvCancel.visibility = if (isForce) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    // 添加设置动作监听器的方法
    fun setOnActionListener(onAction: ViewEntente.OnClickAction?): ConfirmOrCancelDialog {
        this.mAction = onAction
        return this
    }
}
