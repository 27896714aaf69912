package com.norbelia.opoc.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that splits its room between its children side by side when it is wider than
 * high, and one above the other otherwise (children laid out with weights share the room).
 */
class LinearSplitLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val wanted = if (w > h && h > 0) HORIZONTAL else VERTICAL
        if (wanted != orientation) {
            orientation = wanted
            for (i in 0 until childCount) {
                val lp = getChildAt(i).layoutParams as LayoutParams
                if (lp.weight > 0) {
                    if (wanted == HORIZONTAL) {
                        lp.width = 0; lp.height = LayoutParams.MATCH_PARENT
                    } else {
                        lp.width = LayoutParams.MATCH_PARENT; lp.height = 0
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
