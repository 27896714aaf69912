/*
 * Lets a window draw edge to edge behind transparent status and navigation bars, and optionally
 * sets whether the bar icons are dark.
 */
package com.norbelia.total.ext

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** 透明状态栏和导航栏 */
fun Window.transparentSystemBar(
    root: View,
    darkFont: Boolean? = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
) {
    // Content then extends under the system bars, so the layout must handle the insets itself.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        navigationBarDividerColor = 0x00000000
    }
    // darkFont defaults to true outside night mode, which gives dark icons; null leaves the icon
    // appearance as it was.
    darkFont?.let { b ->
        val controller = WindowInsetsControllerCompat(this, root)
        controller.isAppearanceLightStatusBars = b
        controller.isAppearanceLightNavigationBars = b
    }
}
