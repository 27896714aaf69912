/*
 * Single-button confirmation dialog built on BaseBindingDialog. Callers chain the set* methods,
 * which write straight into the binding, and then show the dialog. On first show, setupViews sizes
 * the window and paints the themed card, icon and text colors. It also wires the affirm button to
 * call the listener and then dismiss.
 */
package com.norbelia.total.dialog.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.widget.TextViewCompat
import com.norbelia.total.databinding.DialogConfirmBinding
import com.norbelia.total.ui.getAGViewThemePalette
import com.norbelia.total.utils.ScreenUtil

class ConfirmDialog(context: Context) : BaseBindingDialog<DialogConfirmBinding>(context) {

    private var mAction: ViewEntente.OnClickAction? = null

    override fun getViewBinding() = DialogConfirmBinding.inflate(LayoutInflater.from(context))

    override fun setupViews(context: Context) {
        val params = window?.attributes
        // This uses integer arithmetic, so a 1080 px wide display gives 1080*3/4 = 810 px.
        val maxW = (context.applicationContext.resources.displayMetrics.widthPixels * 3) / 4
        val cap = ScreenUtil.dp2px(context, 420)
        // Only large screens are limited by the 420 dp cap; on other screens the dialog spans
        // three quarters of the display width.
        params?.width = if (ScreenUtil.isLargeScreen(context)) minOf(maxW, cap) else maxW
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        setCancelable(true)

        val palette = context.getAGViewThemePalette()
        // The rounded 16 dp card with a 1 dp border is built in code, so its fill and stroke
        // colors come from the theme palette.
        mBinding.ivDcBg.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = ScreenUtil.dp2px(context, 16).toFloat()
            setColor(palette.cardBgArgb)
            setStroke(ScreenUtil.dp2px(context, 1), palette.borderArgb)
        }
        mBinding.ivTipIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(palette.accentArgb)
        }
        mBinding.ivTipIcon.setColorFilter(android.graphics.Color.WHITE)
        mBinding.tvTipTitle.setTextColor(palette.textPrimaryArgb)
        mBinding.tvTipDesc.setTextColor(palette.textSecondaryArgb)
        mBinding.tvAffirm.setTextColor(palette.accentArgb)
        TextViewCompat.setCompoundDrawableTintList(
            mBinding.tvAffirm,
            ColorStateList.valueOf(palette.accentArgb)
        )

        // When no listener is set, the button only dismisses the dialog.
        mBinding.tvAffirm.setOnClickListener {
            mAction?.onAffirm()
            dismiss()
        }
    }

    fun setTipIcon(rId: Int): ConfirmDialog {
        mBinding.ivTipIcon.setImageResource(rId)
        return this
    }

    /**
     * This String overload fills the tvTipTitle view, not the window title, which the base class
     * removes with FEATURE_NO_TITLE; an empty string hides the view.
     */
    fun setTitle(title: String): ConfirmDialog {
        mBinding.tvTipTitle.text = title
        mBinding.tvTipTitle.visibility = if (title.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    fun setContent(connect: String): ConfirmDialog {
        mBinding.tvTipDesc.text = connect
        mBinding.tvTipDesc.visibility = if (connect.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        return this
    }

    fun setAffirm(affirm: String): ConfirmDialog {
        mBinding.tvAffirm.text = affirm
        return this
    }

    /**
     * Passing null clears the listener, so the button then closes the dialog without any callback.
     */
    fun setOnActionListener(onAction: ViewEntente.OnClickAction?): ConfirmDialog {
        this.mAction = onAction
        return this
    }
}
