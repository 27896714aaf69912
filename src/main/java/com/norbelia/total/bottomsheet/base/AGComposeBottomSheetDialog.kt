/*
 * Hosts Compose UI inside a Material bottom sheet dialog fragment. onCreate applies the custom
 * style before any dialog exists. onCreateDialog prepares the window, installs a ComposeView and
 * renders the open content lambda in the app theme. onStart, which runs after the dialog is built,
 * forces the sheet open and, on large screens, narrows and centers it.
 */
package com.norbelia.total.bottomsheet.base

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import com.norbelia.total.R
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.ScreenUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AGComposeBottomSheetDialog : BottomSheetDialogFragment() {


    open val content: @Composable () -> Unit = {
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->

            // 软键盘调整窗口
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // 允许内容延伸到状态栏
            WindowCompat.setDecorFitsSystemWindows(window, false)

            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            // A translucent format gives the window surface an alpha channel, so transparent areas
            // are not filled opaque.
            window.setFormat(PixelFormat.TRANSLUCENT)
        }

        val rootView = ComposeView(requireContext())

        dialog.setContentView(rootView)
        initView(rootView)

        return dialog
    }

    /**
     * setStyle only takes effect if called before onCreateDialog builds the dialog, hence here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用自定义样式
        setStyle(
            STYLE_NORMAL,
            R.style.AGBottomSheetDialog
        )
    }

    override fun onStart() {
        super.onStart()
        // Returns early if the dialog is not a BottomSheetDialog or the fragment has no context.
        val dialog = dialog as? BottomSheetDialog ?: return
        val context: Context = context ?: return

        // 配置 BottomSheetBehavior
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, a downward drag goes straight to hidden instead of stopping at a
            // peek height.
            skipCollapsed = true
            isFitToContents = true
        }

        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // Re-applies the expanded state after the sheet's first layout, once its height has been
        // measured.
        bottomSheet?.post {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.requestLayout()
        }

        // 处理平板适配
        if (ScreenUtil.isLargeScreen(context)) {
            bottomSheet?.let {
                val layoutParams = it.layoutParams
                val screenWidth = ScreenUtil.getScreenWidth(context)
                val maxWidth = ScreenUtil.dp2px(context, 500)
                // Width is the screen width minus 48 dp, capped at 500 dp. If dp2px gives 1000 for
                // 500 and 96 for 48, a 1000 px screen gets 904 px and a 1400 px screen gets 1000
                // px.
                layoutParams.width = minOf(screenWidth - ScreenUtil.dp2px(context, 48), maxWidth)

                (layoutParams as? CoordinatorLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                bottomSheet.layoutParams = layoutParams
            }
        }
    }

    private fun initView(rootView: ComposeView) {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches.
        rootView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        rootView.setContent {
            AGThemeCompose {
                content()
            }
        }
    }
}
