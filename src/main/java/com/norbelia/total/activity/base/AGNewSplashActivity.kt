/*
 * Holds a Compose splash layout with the app's icon and name, and routes the user onward. onCreate
 * calls initData, which resolves the target activity class from the "main_activity_name" extra or,
 * failing that, from this package's launch intent, and stores it in mMainActivity before calling
 * next. next either opens PolicyAgreementActivity, forwarding the class name under the same extra
 * key, or starts mMainActivity directly, and both paths finish this activity.
 */
package com.norbelia.total.activity.base

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.norbelia.total.AnGuo
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGNewSplashActivity : Hilt_AGNewSplashActivity() {

    /**
     * Assigned only in initData, just before next reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMainActivity: Class<*>

    @Composable
    private fun SplashScreenContent() {
        val context = LocalContext.current

        // remember keeps the name and icon lookups from rerunning on every recomposition.
        val appName = remember {
            AppUtils.getAppName(context)
        }

        val appIcon: Drawable? = remember {
            AppIconUtils.getAppIcon(context)
        }
        // Keyed on appIcon, so the bitmap is rebuilt only if the icon changes; a null icon gives a
        // null painter.
        val painter = remember(appIcon) {
            appIcon?.toBitmap()?.asImageBitmap()
        }

        // 定义缩放动画状态
        val scale = remember { androidx.compose.animation.core.Animatable(0.5f) }

        // 启动动画
        LaunchedEffect(Unit) {
            // Scale and alpha run in separate LaunchedEffects, so both go from 0.5 to 1.0 at once
            // over 1000 ms; at the start the icon is drawn at 40 dp and half opaque.
            scale.animateTo(
                targetValue = 1.0f,
                animationSpec = tween(1000, easing = FastOutSlowInEasing)
            )
        }

        // 定义渐变透明度动画状态
        val alpha = remember { androidx.compose.animation.core.Animatable(0.5f) }

        // 启动渐变动画
        LaunchedEffect(Unit) {
            alpha.animateTo(
                targetValue = 1.0f,
                animationSpec = tween(1000, easing = FastOutSlowInEasing)
            )
        }

        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no icon, only the spacer and name are shown.
                painter?.let {
                    Image(
                        bitmap = it,
                        contentDescription = appName,
                        modifier = Modifier.Companion
                            .size(80.dp)
                            .scale(scale.value)
                            .alpha(alpha.value)
                            .clip(RoundedCornerShape(16.dp))
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The name fades in with the icon but is never scaled.
                Text(
                    text = appName, modifier = Modifier.alpha(alpha.value),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.FullScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }


    private fun initData() {
        // A non-empty extra wins; a missing or empty one falls back to the class behind this
        // package's launcher intent.
        var mainActivityName = intent.getStringExtra("main_activity_name")
        if (mainActivityName.isNullOrEmpty()) {
            val packageManager = packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            val resolveInfo = intent?.component
            if (resolveInfo != null) {
                mainActivityName = resolveInfo.className
            }
        }
        try {
            // If no name was found, forName("") throws ClassNotFoundException, and this activity
            // finishes without navigating; a Throwable from next lands in the same catch.
            this.mMainActivity = Class.forName(mainActivityName ?: "")
            next()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            finish()
        }
    }


    private fun next() {
        if (!AnGuo.isAgreePrivacyPolicy) {
            // The policy screen gets the resolved name under the same key initData reads.
            val intent = Intent(this, PolicyAgreementActivity::class.java)
            intent.putExtra("main_activity_name", mMainActivity.name)
            startActivity(intent)
            finish()
            return
        }
        // Finishing right after starting the target keeps Back from returning to the splash.
        startActivity(Intent(this, mMainActivity))
        finish()
    }
}
