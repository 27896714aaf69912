// Stand-in for AVLoadingIndicatorView (com.wang.avi): a view that draws and runs an Indicator while it is
// shown. Without one set (setIndicator) it draws a turning arc in the theme's accent colour.
package com.wang.avi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, this stub reads no layout attributes such as indicatorName or
        // indicatorColor. With no indicator set, it draws an arc in the theme's accent colour,
        // where the library draws its BallPulseIndicator.
        Indicator arc = new ArcIndicator();
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        arc.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
        setIndicator(arc);
    }

    public void setIndicator(Indicator indicator) {
        if (indicator == null || indicator == mIndicator) return;
        if (mIndicator != null) {
            mIndicator.stop();
            mIndicator.setCallback(null);
        }
        mIndicator = indicator;
        indicator.setCallback(this);
        if (isAttachedToWindow() && getVisibility() == VISIBLE) indicator.start();
        invalidate();
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicator.setBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        mIndicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) mIndicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        mIndicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mIndicator == null) return;
        if (visibility == VISIBLE && isAttachedToWindow()) mIndicator.start();
        else mIndicator.stop();
    }

    /** The default indicator: a quarter-circle arc that turns once a second. */
    private static final class ArcIndicator extends Indicator {
        private final RectF mOval = new RectF();

        @Override
        public void draw(Canvas canvas, Paint paint) {
            float stroke = Math.max(2f, Math.min(getBounds().width(), getBounds().height()) / 10f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            mOval.set(getBounds());
            mOval.inset(stroke, stroke);
            canvas.drawArc(mOval, getFraction() * 360f, 270f, false, paint);
        }
    }
}
