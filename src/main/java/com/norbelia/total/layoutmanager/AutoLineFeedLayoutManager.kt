/*
 * Lays a RecyclerView's items out like words in a paragraph: left to right in item order, moving
 * to a new line whenever the next item would pass the right edge. GoodsDetailActivity uses it for
 * the variant chips. The list is not scrolled by itself; with wrap_content its height is that of
 * all its lines (RecyclerView's auto-measure runs the layout to find it).
 */
package com.norbelia.total.layoutmanager

import androidx.recyclerview.widget.RecyclerView

class AutoLineFeedLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) return

        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        // Height of the tallest item on the current line, so the next line starts below it.
        var lineHeight = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val itemWidth = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val itemHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            // An item wider than a whole line still gets a line of its own.
            if (x + itemWidth > right && x > left) {
                x = left
                y += lineHeight
                lineHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + itemWidth, y + itemHeight)
            x += itemWidth
            lineHeight = maxOf(lineHeight, itemHeight)
        }
    }
}
