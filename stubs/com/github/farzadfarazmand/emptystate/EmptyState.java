// Stand-in for EmptyState (com.github.farzadfarazmand.emptystate): a vertical, centred LinearLayout
// holding the empty-list content its layout puts inside; show(anim, interpolator) makes it visible and
// plays that animation with that interpolator.
package com.github.farzadfarazmand.emptystate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class EmptyState extends LinearLayout {

    public EmptyState(Context context) {
        this(context, null);
    }

    public EmptyState(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void show(int animationRes, Interpolator interpolator) {
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationRes);
        animation.setInterpolator(interpolator);
        startAnimation(animation);
    }
}
