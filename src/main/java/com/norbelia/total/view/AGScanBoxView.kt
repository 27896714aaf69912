/*
 * Draws a scanner overlay: a dimmed mask around a framing rectangle, a faint border, corner marks
 * and a gradient band that sweeps up and down inside it. With a bound anchor, the rectangle is the
 * anchor's bounds moved from screen to local coordinates, recomputed after a post and on each
 * anchor layout change. Without an anchor, it is sized from this view in onSizeChanged. A
 * ValueAnimator started on attach and cancelled on detach writes animProgress and invalidates, and
 * onDraw uses it to place the band. onFramingRectCalculated receives the framingRect object
 * itself.
 */
package com.norbelia.total.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.ranges.coerceIn

/**
 * 聚焦扫描视图，支持绑定锚点控件或自适应计算扫描区域。
 */
class AGScanBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var scanAnimator: ValueAnimator? = null
    /**
     * Animator fraction in 0..1 that reverses each cycle; 0 puts the laser band at the top edge
     * and 1 at the bottom.
     */
    private var animProgress = 0f

    /**
     * Stays empty until a calculation runs, and onDraw draws nothing while it is empty.
     */
    val framingRect = Rect()

    var onFramingRectCalculated: ((Rect) -> Unit)? = null
    private var anchorView: View? = null

    // 画笔定义
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99000000")
        style = Paint.Style.FILL
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#26FFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = dp2px(0.8f)
    }

    /**
     * Also feeds the laser gradient, which is rebuilt from this colour on every frame.
     */
    var cornerColor: Int = Color.parseColor("#07C160")
        set(value) {
            field = value
            cornerPaint.color = value
            invalidate()
        }

    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = cornerColor
        style = Paint.Style.STROKE
        strokeWidth = dp2px(3.5f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val laserPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val laserLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEFFFFFF")
        strokeWidth = dp2px(1.5f)
    }
    private val laserHeight = dp2px(50f)
    private val cornerLength = dp2px(22f)


    init {
        initAnimator()
    }

    private fun initAnimator() {
        scanAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2200L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                animProgress = it.animatedValue as Float
                invalidate()
            }
        }
    }

    fun startScanAnimation() {
        if (scanAnimator?.isRunning == false) scanAnimator?.start()
    }

    fun stopScanAnimation() {
        if (scanAnimator?.isRunning == true) scanAnimator?.cancel()
    }

    /**
     * 绑定一个锚点，使扫描框与其对齐。
     */
    fun bindAnchor(anchor: View) {
        anchorView = anchor
        anchor.post { updateRectFromAnchor(anchor) }
        anchor.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateRectFromAnchor(anchor)
        }
    }

    private fun updateRectFromAnchor(anchor: View) {
        // A zero size means the anchor is not laid out yet; the posted call and the layout
        // listener try again later.
        if (anchor.width <= 0 || anchor.height <= 0) return

        val anchorLoc = IntArray(2)
        val selfLoc = IntArray(2)
        anchor.getLocationOnScreen(anchorLoc)
        this.getLocationOnScreen(selfLoc)

        // Screen positions become local ones: an anchor at (100, 300) with this view at (0, 50)
        // gives a top-left of (100, 250).
        val left = anchorLoc[0] - selfLoc[0]
        val top = anchorLoc[1] - selfLoc[1]
        val right = left + anchor.width
        val bottom = top + anchor.height
        framingRect.set(left, top, right, bottom)

        invalidate()
        onFramingRectCalculated?.invoke(framingRect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScanAnimation()
    }

    override fun onDetachedFromWindow() {
        stopScanAnimation()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (anchorView != null) {
            anchorView?.let { updateRectFromAnchor(it) }
        } else {
            calculateFramingRect(w, h)
        }
    }

    /**
     * 自适应计算扫描框的尺寸和位置，并向上移动
     */
    private fun calculateFramingRect(w: Int, h: Int) {
        if (w == 0 || h == 0) return

        // 扫描框边长取宽度的 0.68 倍，并限制在 220dp ~ 300dp 之间
        val size = (w * 0.68f).coerceIn(dp2px(220f), dp2px(300f)).toInt()
        val left = (w - size) / 2
        val right = left + size

        // 向上移动的距离
        val upwardOffset = dp2px(45f).toInt()

        // 垂直居中后再向上偏移
        var top = (h - size) / 2 - upwardOffset

        // 上边距不小于 80dp
        val minMarginTop = dp2px(80f).toInt()
        if (top < minMarginTop) {
            top = minMarginTop
        }

        val bottom = top + size

        framingRect.set(left, top, right, bottom)
        onFramingRectCalculated?.invoke(framingRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (framingRect.isEmpty) return

        val w = width.toFloat()
        val h = height.toFloat()
        val l = framingRect.left.toFloat()
        val t = framingRect.top.toFloat()
        val r = framingRect.right.toFloat()
        val b = framingRect.bottom.toFloat()

        // The top and bottom strips span the full width and the side strips only t..b, so no area
        // is darkened twice and the frame stays clear.
        canvas.drawRect(0f, 0f, w, t, maskPaint)
        canvas.drawRect(0f, b, w, h, maskPaint)
        canvas.drawRect(0f, t, l, b, maskPaint)
        canvas.drawRect(r, t, w, b, maskPaint)
        canvas.drawRect(l, t, r, b, borderPaint)

        drawCornerMarks(canvas, l, t, r, b)
        drawLaserBeam(canvas, l, t, r, b)
    }

    private fun drawCornerMarks(canvas: Canvas, l: Float, t: Float, r: Float, b: Float) {
        // The horizontal arms reach half a stroke past the corner, so they cover the end of the
        // vertical arm and leave no gap.
        val offset = cornerPaint.strokeWidth / 2
        val len = cornerLength
        canvas.drawLine(l - offset, t, l + len, t, cornerPaint); canvas.drawLine(l, t - offset, l, t + len, cornerPaint)
        canvas.drawLine(r - len, t, r + offset, t, cornerPaint); canvas.drawLine(r, t - offset, r, t + len, cornerPaint)
        canvas.drawLine(l - offset, b, l + len, b, cornerPaint); canvas.drawLine(l, b - len, l, b + offset, cornerPaint)
        canvas.drawLine(r - len, b, r + offset, b, cornerPaint); canvas.drawLine(r, b - len, r, b + offset, cornerPaint)
    }

    private fun drawLaserBeam(canvas: Canvas, l: Float, t: Float, r: Float, b: Float) {
        // The band top moves from t to b - laserHeight; for example t = 570, b = 1170, laserHeight
        // 100.5 and progress 0.5 give sy = 819.75.
        val sy = t + (b - t - laserHeight) * animProgress
        val ey = sy + laserHeight
        val acc = cornerColor
        // Each stop keeps cornerColor's RGB and swaps in its own alpha, fading from transparent to
        // a strong tint at 85% and back to transparent.
        laserPaint.shader = LinearGradient(0f, sy, 0f, ey, intArrayOf(0, (acc and 0x00FFFFFF) or 0x40000000, (acc and 0x00FFFFFF) or 0xCC000000.toInt(), 0), floatArrayOf(0f, 0.45f, 0.85f, 1f), Shader.TileMode.CLAMP)
        // The clip holds the band inside the frame, minus 1dp on each side, and save/restore limit
        // the clip to the laser drawing.
        canvas.save(); canvas.clipRect(l + dp2px(1f), t, r - dp2px(1f), b); canvas.drawRect(l + dp2px(1f), sy, r - dp2px(1f), ey, laserPaint)
        // The bright line sits at the gradient's strongest stop, 85% of the way down the band.
        val lightLineY = sy + laserHeight * 0.85f; canvas.drawLine(l + dp2px(4f), lightLineY, r - dp2px(4f), lightLineY, laserLinePaint); canvas.restore()
    }

    /**
     * Adds 0.5 to the float result; callers that need pixels as ints truncate it with toInt.
     */
    private fun dp2px(dp: Float): Float = dp * context.resources.displayMetrics.density + 0.5f
}
