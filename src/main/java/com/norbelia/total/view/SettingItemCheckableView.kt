/*
 * One row of the older settings lists: icon, title and an arrow, the whole row clickable. The
 * layout gives the title with android:text and the icon with android:src (framework attributes,
 * so no styleable of its own is needed).
 */
package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class SettingItemCheckableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val arrowView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        val density = resources.displayMetrics.density
        val padding = (16 * density).toInt()
        // The 16dp padding goes on all four sides only when the layout set no left or right
        // padding; any padding the layout gives is kept as it is.
        if (paddingLeft == 0 && paddingRight == 0) {
            setPadding(padding, padding, padding, padding)
        }

        // TypedArray indexes follow this array: 0 is src and 1 is text.
        val typed = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.src, android.R.attr.text)
        )
        val title = typed.getText(1)
        val icon = typed.getDrawable(0)
        // Recycled once both values are read; the TypedArray must not be used after this.
        typed.recycle()

        val iconSize = (24 * density).toInt()
        iconView.setImageDrawable(icon)
        // Without a src, the icon is GONE, so its 24dp box and end margin take no space and the
        // title starts at the padding.
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        addView(iconView, LayoutParams(iconSize, iconSize).apply { marginEnd = padding })

        titleView.text = title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Width 0 with weight 1 gives the title all the width the icon and arrow leave, which
        // keeps the arrow at the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        arrowView.text = "›"
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Sets the listener for the whole row, which init made clickable; null removes it.
     */
    fun setOnItemClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }
}
