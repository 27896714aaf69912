/*
 * A WebView whose vertical scrollbar thumb can be grabbed and dragged to jump through the page. A
 * touch-down in the scrollbar edge zone is intercepted, and if it lands near the thumb's computed
 * position, fast-scroll mode starts. Move events then map the finger's y to a scroll offset until
 * up or cancel ends the mode. Layout direction and scrollbar width are only read on attach.
 */
package com.norbelia.text.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import kotlin.math.abs

class DraggableScrollbarWebView : WebView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Set only on a down near the thumb; while true, every event is intercepted and moves drive
     * scrollTo.
     */
    private var _isFastScrolling = false
    private var _ltr = true
    private var _thumbHeight = 0
    private var _scrollbarWidth = 0

    var isFastScrollEnabled = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!isFastScrollEnabled) {
            super.onInterceptTouchEvent(ev)
        } else if (_isFastScrolling) {
            true
        } else if (ev.actionMasked == MotionEvent.ACTION_DOWN && (_ltr && width - _scrollbarWidth * 2 < ev.x || !_ltr && _scrollbarWidth * 2 > ev.x)) {
            computeThumbHeight()
            awakenScrollBars(2000) // important to show scrollbars
            val progressTranslation =
                computeVerticalScrollOffset().toFloat() / computeVerticalScrollRange() * height
            if (abs(ev.y - progressTranslation) < _thumbHeight) _isFastScrolling = true
            // Returns true even when the down misses the thumb, so edge-zone touches never reach
            // the page.
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                _isFastScrolling = false
        }
        // With height 1000, thumb 100, y 500 and range minus extent 4000, (500-50)/900*4000
        // scrolls to 2000.
        return if (_isFastScrolling && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            scrollTo(
                0, (
                        (ev.y - _thumbHeight / 2) / (height - _thumbHeight) *
                                (computeVerticalScrollRange() - computeVerticalScrollExtent())
                        ).toInt()
            )
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    private fun computeThumbHeight() {
        val thumbHeight =
            (computeVerticalScrollExtent().toFloat() * height / computeVerticalScrollRange()).toInt()
        // Clamps to an eighth of the view height; extent 1000 of range 20000 on 1000px gives 50,
        // raised to 125.
        _thumbHeight = if (thumbHeight < height / 8) height / 8 else thumbHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        _ltr = layoutDirection == View.LAYOUT_DIRECTION_LTR
        _scrollbarWidth = verticalScrollbarWidth
    }
}
