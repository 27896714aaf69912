package com.norbelia.total.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norbelia.total.R

object AppIconUtils {

    /**
     * 获取当前应用的图标 Drawable。
     *
     * 优先从 PackageManager 读取应用图标，如果失败则回退到通过
     * [getAppIconResId] 获取的资源 ID。
     *
     * @param context 用于访问系统资源的上下文
     * @return 应用的图标，如果获取失败则返回 null
     */
    fun getAppIcon(context: Context): Drawable? {
        return try {
            // Any failure, including a missing package, falls back to the resource id and then to
            // null.
            context.packageManager.getApplicationIcon(context.packageName)
        } catch (e: Throwable) {
            try {
                ContextCompat.getDrawable(context, getAppIconResId(context))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * 获取当前应用的图标资源 ID。
     *
     * 通过 PackageManager 获取 ApplicationInfo 中保存的图标资源 ID。
     * 如果获取失败，返回默认的图标占位符资源 ID [R.mipmap.app]。
     *
     * @param context 用于访问系统资源的上下文
     * @return 应用图标的资源 ID，或默认图标资源 ID
     */
    fun getAppIconResId(context: Context): Int {
        try {
            val applicationInfo =
                context.packageManager.getApplicationInfo(context.packageName, 0)
            // An icon id of 0 means the application declares no icon.
            return if (applicationInfo.icon != 0) {
                // 资源不存在时会抛出异常，从而回退到默认图标
                context.resources.getResourceName(applicationInfo.icon)
                applicationInfo.icon
            } else {
                R.mipmap.app
            }
        } catch (e: Throwable) {
            return R.mipmap.app
        }
    }

    /**
     * 可组合的应用图标加载 composable。
     *
     * 异步加载应用图标并显示在 AsyncImage 中。如果加载失败或图标不可用，
     * 则显示默认的应用图标占位符。
     *
     * @param modifier [Modifier] 用于定制显示样式
     * @param contentDescription 无障碍访问描述，传递给 AsyncImage 用于屏幕阅读器
     */
    @Composable
    fun AppIconImage(modifier: Modifier = Modifier, contentDescription: String? = null) {
        val context = LocalContext.current
        // The lookup is keyed on the context, so recomposition reuses the drawable instead of
        // querying PackageManager again.
        val iconDrawable = remember(context) { getAppIcon(context) }
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(iconDrawable ?: R.mipmap.app)
                .crossfade(true)
                .error(R.mipmap.app)
                .placeholder(R.mipmap.app)
                .build(),
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}
