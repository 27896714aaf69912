/*
 * Provides a side panel that scrolls either a WebView or a ScrollView, switching between a
 * collapsed tab and an expanded panel with top, bottom and collapse buttons and a draggable track.
 * A touch on the track becomes a 0–1 fraction that moves the thumb and scrolls the active target.
 * Scroll changes on an attached target flow back through syncThumbFromTarget to move the thumb.
 * The isUsingWebView flag picks which attached target the buttons, track and sync act on, and
 * isUserDraggingThumb keeps scroll callbacks from fighting a drag. Callers attach targets and then
 * call setActiveMode to pick one.
 */
package com.norbelia.text.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.norbelia.text.R
import kotlin.math.max
import kotlin.math.min

class FastScrollSidebarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isExpanded = false
    /**
     * Chooses between the two attached targets; it is set only by setActiveMode and defaults to
     * the ScrollView.
     */
    private var isUsingWebView = false
    private var targetWebView: WebView? = null
    private var targetScrollView: ScrollView? = null

    // UI Components
    private val layoutCollapsed: View
    private val layoutExpanded: View

    private val btnScrollTop: ImageView
    private val btnScrollBottom: ImageView
    private val btnCollapse: ImageView

    private val trackContainer: FrameLayout
    private val viewThumb: View
    private val tvPercent: TextView

    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the track; while set,
     * syncThumbFromTarget returns early so scroll callbacks caused by the drag don't move the
     * thumb.
     */
    private var isUserDraggingThumb = false

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_fast_scroll_sidebar, this, true)

        layoutCollapsed = findViewById(R.id.layout_fast_scroll_collapsed)
        layoutExpanded = findViewById(R.id.layout_fast_scroll_expanded)

        btnScrollTop = findViewById(R.id.btn_fast_scroll_top)
        btnScrollBottom = findViewById(R.id.btn_fast_scroll_bottom)
        btnCollapse = findViewById(R.id.btn_fast_scroll_collapse)

        trackContainer = findViewById(R.id.layout_fast_scroll_track_container)
        viewThumb = findViewById(R.id.view_fast_scroll_thumb)
        tvPercent = findViewById(R.id.tv_fast_scroll_percent)

        setupListeners()
        // isExpanded starts false, so the view begins collapsed with no animation.
        updateUiState(animate = false)
    }

    private fun setupListeners() {
        layoutCollapsed.setOnClickListener {
            isExpanded = true
            updateUiState(animate = true)
            // Syncing is skipped while collapsed, so on expanding the thumb is brought up to date
            // with the current scroll.
            syncThumbFromTarget()
        }

        btnCollapse.setOnClickListener {
            isExpanded = false
            updateUiState(animate = true)
        }

        btnScrollTop.setOnClickListener {
            if (isUsingWebView) targetWebView?.scrollTo(0, 0)
            else targetScrollView?.smoothScrollTo(0, 0)
            // The thumb is placed at the top directly instead of waiting for the scroll listener
            // to report the new position.
            updateThumbPosition(0f)
        }

        btnScrollBottom.setOnClickListener {
            if (isUsingWebView) {
                targetWebView?.let { wv ->
                    val maxY = computeWebViewMaxScroll(wv)
                    wv.scrollTo(0, maxY)
                }
            } else {
                targetScrollView?.let { sv ->
                    val child = sv.getChildAt(0)
                    // The maximum scroll is the first child's height minus the viewport, floored
                    // at 0 when the content fits; with no child there is nothing to scroll.
                    val maxY = if (child != null) max(0, child.height - sv.height) else 0
                    sv.smoothScrollTo(0, maxY)
                }
            }
            updateThumbPosition(1f)
        }

        setupTrackTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTrackTouchListener() {
        trackContainer.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isUserDraggingThumb = true
                    // Keeps a scrolling parent from taking over the gesture while the finger moves
                    // along the track.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    handleTrackTouch(event.y)
                    tvPercent.visibility = View.VISIBLE
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isUserDraggingThumb) {
                        handleTrackTouch(event.y)
                        true
                    } else true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isUserDraggingThumb = false
                    tvPercent.visibility = View.GONE
                    parent?.requestDisallowInterceptTouchEvent(false)
                    true
                }

                else -> false
            }
        }
    }

    private fun handleTrackTouch(touchY: Float) {
        val trackH = trackContainer.height.toFloat()
        val thumbH = viewThumb.height.toFloat()
        // The range is floored at 1 pixel so the division below never divides by zero before
        // layout or when the thumb fills the track.
        val maxTransYRange = max(1, (trackH - thumbH).toInt()).toFloat()

        // The touch is centred on the thumb. For example, a track of 400 and a thumb of 40 give a
        // range of 360; a touch at y=200 gives 180, so percent is 0.5 and the thumb sits at 180.
        val centeredY = touchY - (thumbH / 2f)
        val clampedY = max(0f, min(centeredY, maxTransYRange))
        val percent = clampedY / maxTransYRange

        viewThumb.translationY = clampedY

        val percentValue = (percent * 100).toInt().coerceIn(0, 100)
        tvPercent.text = "$percentValue%"

        if (isUsingWebView) {
            targetWebView?.let { wv ->
                val maxY = computeWebViewMaxScroll(wv)
                // The target scrolls to the same fraction of its own maximum; 0.5 of a 3000 px
                // maximum gives 1500.
                val destY = (percent * maxY).toInt()
                wv.scrollTo(0, destY)
            }
        } else {
            targetScrollView?.let { sv ->
                val child = sv.getChildAt(0)
                val maxY = if (child != null) max(0, child.height - sv.height) else 0
                val destY = (percent * maxY).toInt()
                sv.scrollTo(0, destY)
            }
        }
    }

    private fun updateThumbPosition(percentage: Float) {
        val p = percentage.coerceIn(0f, 1f)
        val trackH = trackContainer.height.toFloat()
        val thumbH = viewThumb.height.toFloat()
        // Unlike the drag path, this range is floored at 0, so an unmeasured track leaves the
        // thumb at 0.
        val maxTransY = max(0, (trackH - thumbH).toInt()).toFloat()
        viewThumb.translationY = p * maxTransY
    }

    fun syncThumbFromTarget() {
        // Nothing happens while collapsed or during a drag, where the thumb already leads the
        // scroll.
        if (isUserDraggingThumb || !isExpanded) return

        val percentage = if (isUsingWebView) {
            targetWebView?.let { wv ->
                val maxY = computeWebViewMaxScroll(wv)
                // The fraction is scrollY over the maximum scroll, and 0 when the content fits,
                // which avoids dividing by zero.
                if (maxY <= 0) 0f else wv.scrollY.toFloat() / maxY.toFloat()
            } ?: 0f
        } else {
            targetScrollView?.let { sv ->
                val child = sv.getChildAt(0) ?: return@let 0f
                val maxY = child.height - sv.height
                if (maxY <= 0) 0f else sv.scrollY.toFloat() / maxY.toFloat()
            } ?: 0f
        }
        updateThumbPosition(percentage)
    }

    private fun computeWebViewMaxScroll(wv: WebView): Int {
        // contentHeight is in CSS pixels, so it is multiplied by the scale before the view height
        // is subtracted.
        val contentH = (wv.contentHeight * wv.scale).toInt()
        return max(0, contentH - wv.height)
    }

    private fun updateUiState(animate: Boolean) {
        if (isExpanded) {
            layoutCollapsed.visibility = View.GONE
            layoutExpanded.visibility = View.VISIBLE
            if (animate) {
                // The panel starts transparent and shifted right, then fades and slides back into
                // place over 180 ms.
                layoutExpanded.alpha = 0f
                layoutExpanded.translationX = 50f
                layoutExpanded.animate().alpha(1f).translationX(0f).setDuration(180).start()
            }
        } else {
            layoutExpanded.visibility = View.GONE
            layoutCollapsed.visibility = View.VISIBLE
            if (animate) {
                layoutCollapsed.alpha = 0f
                layoutCollapsed.translationX = 30f
                layoutCollapsed.animate().alpha(1f).translationX(0f).setDuration(180).start()
            }
        }
    }

    fun attachScrollView(scrollView: ScrollView) {
        targetScrollView = scrollView
        // The tree-wide listener calls syncThumbFromTarget, which reads whichever target is
        // active, not necessarily this one.
        scrollView.viewTreeObserver?.addOnScrollChangedListener {
            syncThumbFromTarget()
        }
    }

    fun attachWebView(webView: WebView) {
        targetWebView = webView
        webView.viewTreeObserver?.addOnScrollChangedListener {
            syncThumbFromTarget()
        }
    }

    fun setActiveMode(isWebView: Boolean) {
        isUsingWebView = isWebView
        // Resyncs so the thumb reflects the newly chosen target's scroll at once.
        syncThumbFromTarget()
    }
}
