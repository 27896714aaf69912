/*
 * Shows a splash screen that puts the app name into a text view and animates the icon in. Three
 * property animators run together in one set, so the icon grows and fades in over a single 5000 ms
 * decelerating run.
 */
package com.norbelia.total.activity.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.norbelia.total.R
import com.norbelia.total.utils.AppUtils

class AGSplashActivity : AGBaseActivity() {

    @SuppressLint("ObjectAnimatorBinding")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_splash_activity)
        val tvBscAppName = findViewById<TextView>(R.id.tv_bsc_app_name)
        val ivBscIcon = findViewById<ImageView>(R.id.iv_bsc_icon)
        tvBscAppName.text = AppUtils.getAppName(this)

        // Each animator goes from 0.5 to 1.0, so the icon starts at half width, half height and
        // half opacity and ends at full size. The set's duration is applied to every child, so all
        // three finish together.
        val aniSet = AnimatorSet() // 动画集合
        val anim1 = ObjectAnimator.ofFloat(ivBscIcon, "scaleX", 0.5f, 1.0f)
        val anim2 = ObjectAnimator.ofFloat(ivBscIcon, "alpha", 0.5f, 1.0f)
        val anim3 = ObjectAnimator.ofFloat(ivBscIcon, "scaleY", 0.5f, 1.0f)
        aniSet.apply {
            duration = 5000
            interpolator = DecelerateInterpolator()
            playTogether(anim2, anim1, anim3)
        }
        aniSet.start()
    }
}
