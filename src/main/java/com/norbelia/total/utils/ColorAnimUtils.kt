/*
 * Animates a view's background colour between two colour resources and starts the animation
 * immediately. The started ObjectAnimator is returned, so the caller can cancel it or attach
 * listeners.
 */
package com.norbelia.total.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View

@SuppressLint("ObjectAnimatorBinding")
object ColorAnimUtils {
    /**
     * 设置View的背景颜色渐变运动
     *
     * @param v           view
     * @param time        间隔
     * @param colorOneId  颜色1
     * @param colorTwoId  颜色2
     * @return ObjectAnimator动画
     */
    fun changeColor(v: View?, time: Int, colorOneId: Int, colorTwoId: Int): ObjectAnimator? {
        val bg = v!!.getDrawingCacheBackgroundColor()
        // The "BackgroundColor" property name resolves to setBackgroundColor on the view by
        // reflection.
        val anim = ObjectAnimator.ofInt(
            v, "BackgroundColor", v.context.resources.getColor(
                colorOneId
            ), v.context.resources.getColor(colorTwoId)
        )
        // Each unit of time is 130 ms, so time 10 gives a 1300 ms animation.
        anim.duration = (time * 130).toLong()
        // Blends each colour channel separately, instead of interpolating the packed int.
        anim.setEvaluator(ArgbEvaluator())
        anim.start()
        return anim
    }
}
