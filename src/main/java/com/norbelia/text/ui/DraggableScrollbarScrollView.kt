package com.norbelia.text.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import kotlin.math.abs

/**
 * The classic editor's scroll parent: a ScrollView whose scrollbar thumb can be dragged, as
 * DraggableScrollbarWebView does for the web view.
 */
class DraggableScrollbarScrollView : ScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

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
            awakenScrollBars(2000)
            val progressTranslation = computeVerticalScrollOffset().toFloat() / computeVerticalScrollRange() * height
            if (abs(ev.y - progressTranslation) < _thumbHeight) _isFastScrolling = true
            _isFastScrolling || super.onInterceptTouchEvent(ev)
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> _isFastScrolling = false
        }
        return if (_isFastScrolling && ev.actionMasked == MotionEvent.ACTION_MOVE) {
            scrollTo(0, ((ev.y - _thumbHeight / 2) / (height - _thumbHeight) *
                    (computeVerticalScrollRange() - computeVerticalScrollExtent())).toInt())
            true
        } else {
            super.onTouchEvent(ev)
        }
    }

    private fun computeThumbHeight() {
        val range = computeVerticalScrollRange().coerceAtLeast(1)
        val thumbHeight = (computeVerticalScrollExtent().toFloat() * height / range).toInt()
        _thumbHeight = if (thumbHeight < height / 8) height / 8 else thumbHeight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        _ltr = layoutDirection == View.LAYOUT_DIRECTION_LTR
        _scrollbarWidth = verticalScrollbarWidth
    }
}
