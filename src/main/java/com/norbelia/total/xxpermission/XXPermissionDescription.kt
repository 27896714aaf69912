/*
 * Describes a permission request to the user in one of two ways, chosen by showAlertDialog: a
 * blocking confirmation dialog before the request, or a popup at the top of the screen while the
 * request runs. In dialog mode, askWhetherRequestPermission waits for a button, which runs either
 * the continue or the break runnable. In popup mode it continues at once, and
 * onRequestPermissionStart schedules the popup on the shared main-thread handler after a short
 * delay. onRequestPermissionEnd cancels any pending popup by token and closes whatever is showing.
 * Both paths build their text with generatePermissionDescription and choose dark or light colors
 * the same way.
 */
package com.norbelia.total.xxpermission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.norbelia.total.R
import com.norbelia.total.ui.getAGViewThemePalette
import com.norbelia.total.utils.ScreenUtil
import com.hjq.permissions.OnPermissionDescription
import com.hjq.permissions.permission.base.IPermission
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlin.math.pow
import kotlin.math.sqrt

class XXPermissionDescription(
    private val specificFunction: String,
    private val purpose: String,
    private val showAlertDialog: Boolean = false
) : OnPermissionDescription {

    /**
     * Tags this instance's posts on the shared companion HANDLER, so removeCallbacksAndMessages
     * clears only them and leaves other instances' posts alone.
     */
    private val mHandlerToken = Any()

    private var mPermissionDialog: MessageDialog? = null

    private var mPermissionPopupWindow: PopupWindow? = null

    override fun askWhetherRequestPermission(
        activity: Activity,
        requestPermissions: List<IPermission>,
        continueRequestRunnable: Runnable,
        breakRequestRunnable: Runnable
    ) {
        // Without the dialog the request goes ahead immediately, and the popup path in
        // onRequestPermissionStart shows the description instead.
        if (!showAlertDialog) {
            continueRequestRunnable.run()
            return
        }

        showDialog(
            activity,
            activity.getString(R.string.common_permission_description_title),
            generatePermissionDescription(activity, requestPermissions),
            activity.getString(R.string.common_permission_granted),
            { dialogInterface, _ ->
                dialogInterface?.dismiss()
                // showDialog calls these listeners with a null DialogInterface, so the safe-call
                // dismiss does nothing; only the runnable takes effect.
                continueRequestRunnable.run()
            },
            activity.getString(R.string.common_permission_denied),
            { dialogInterface, _ ->
                dialogInterface?.dismiss()
                breakRequestRunnable.run()
            }
        )
    }

    override fun onRequestPermissionStart(
        activity: Activity,
        requestPermissions: List<IPermission>
    ) {
        // In dialog mode the user already read the description before the request, so no popup is
        // shown.
        if (showAlertDialog) {
            return
        }

        // The popup appears only if the request is still running 350 ms from now. If
        // onRequestPermissionEnd arrives at, say, 200 ms, the token removal drops this callback
        // and nothing is shown.
        HANDLER.postAtTime(
            {
                showPopupWindow(
                    activity,
                    generatePermissionDescription(activity, requestPermissions)
                )
            },
            mHandlerToken,
            SystemClock.uptimeMillis() + HANDLER_DELAY_MILLIS
        )
    }

    override fun onRequestPermissionEnd(activity: Activity, requestPermissions: List<IPermission>) {
        // Pending callbacks are removed before dismissing, so a late post cannot reopen a popup
        // after the request has ended.
        HANDLER.removeCallbacksAndMessages(mHandlerToken)
        dismissPopupWindow()
        dismissDialog()
    }

    private fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        confirmButtonText: String,
        confirmButtonListener: DialogInterface.OnClickListener?,
        cancelButtonText: String,
        cancelButtonListener: DialogInterface.OnClickListener?
    ) {
        if (mPermissionDialog != null) {
            dismissDialog()
        }

        // For a finishing or destroyed activity nothing is shown and mPermissionDialog stays null.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Any Throwable from the palette lookup falls back to null, which means the system
        // night-mode flag decides the theme instead.
        val agViewThemePalette = try {
            activity.getAGViewThemePalette()
        } catch (_: Throwable) {
            null
        }
        val isDarkTheme =
            agViewThemePalette?.isDark
                ?: ((activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES)
        // The dialog is not cancelable, so only the OK and Cancel buttons close it. Each button
        // forwards to its listener with a null dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
        mPermissionDialog = MessageDialog.build()
            .setTheme(if (isDarkTheme) DialogX.THEME.DARK else DialogX.THEME.LIGHT)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setOkButton(confirmButtonText) { _, _ ->
                confirmButtonListener?.onClick(null, Dialog.BUTTON_POSITIVE)
                false
            }
            .setCancelButton(cancelButtonText) { _, _ ->
                cancelButtonListener?.onClick(null, Dialog.BUTTON_NEGATIVE)
                false
            }
            .show()
    }

    private fun dismissDialog() {
        // Safe to call when no dialog exists; the reference is always cleared afterwards.
        mPermissionDialog?.dismiss()
        mPermissionDialog = null
    }

    private fun generatePermissionDescription(
        activity: Activity,
        requestPermissions: List<IPermission>
    ): String {
        // Starts from the per-permission descriptions and adds a line for each non-blank field,
        // using a full-width colon. For example, with a blank specificFunction and purpose "拍照",
        // only "\n" plus the purpose label, "：" and "拍照" is appended. A non-blank specificFunction
        // is set off by a blank line.
        val stringBuilder = StringBuilder(
            PermissionConverter.getDescriptionsByPermissions(activity, requestPermissions)
        )
        if (specificFunction.isNotBlank()) {
            stringBuilder
                .append("\n\n")
                .append(activity.getString(R.string.specific_function))
                .append("：")
                .append(specificFunction)
        }
        if (purpose.isNotBlank()) {
            stringBuilder
                .append("\n")
                .append(activity.getString(R.string.purpose))
                .append("：")
                .append(purpose)
        }
        return stringBuilder.toString()
    }

    private fun showPopupWindow(
        activity: Activity,
        message: String
    ) {
        if (mPermissionPopupWindow != null) {
            dismissPopupWindow()
        }

        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // The decor view is the parent for inflation, so the root gets proper layout params, and
        // it is also the anchor for showAtLocation. Passing attachToRoot false keeps the popup
        // view out of the activity hierarchy.
        val anchorView = activity.window.decorView as ViewGroup
        val popupRootView = LayoutInflater.from(activity).inflate(
            R.layout.permission_description_popup,
            anchorView,
            false
        )
        val agViewThemePalette = try {
            activity.getAGViewThemePalette()
        } catch (_: Throwable) {
            null
        }
        val isDarkTheme =
            agViewThemePalette?.isDark
                ?: ((activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES)
        val density = activity.resources.displayMetrics.density
        val popupCard = popupRootView.findViewById<View>(R.id.ll_permission_popup_card)
        val titleView = popupRootView.findViewById<TextView>(R.id.tv_permission_description_title)
        val messageView = popupRootView.findViewById<TextView>(R.id.tv_permission_description_message)

        val statusBarHeight = ScreenUtil.getStatusHeight(activity)
        // Margins apply only when the card's params are MarginLayoutParams. The top margin clears
        // the status bar plus 8 dp, so the card sits just below it.
        val layoutParams = popupCard?.layoutParams as? MarginLayoutParams
        layoutParams?.apply {
            topMargin = statusBarHeight + ScreenUtil.dp2px(activity, 8)
            leftMargin = ScreenUtil.dp2px(activity, 12)
            rightMargin = ScreenUtil.dp2px(activity, 12)
        }

        // The radius and stroke are in dp scaled by density; at density 3, that gives a 42 px
        // radius and a 3 px stroke.
        val popupBackground = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 14f * density
            setColor(if (isDarkTheme) 0xFF232323.toInt() else Color.WHITE)
            setStroke((1f * density).toInt(), if (isDarkTheme) 0xFF3E3E3E.toInt() else 0xFFECECEC.toInt())
        }
        popupCard?.background = popupBackground
        titleView?.setTextColor(if (isDarkTheme) Color.WHITE else 0xFF212121.toInt())
        messageView?.setTextColor(if (isDarkTheme) 0xFFE2E8F0.toInt() else 0xFF666666.toInt())
        messageView?.text = message

        // Setting a background drawable together with isOutsideTouchable lets a touch outside the
        // popup dismiss it. Elevation is given in pixels, not dp.
        mPermissionPopupWindow = PopupWindow(activity).apply {
            contentView = popupRootView
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = android.R.style.Animation_Dialog
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isTouchable = true
            isOutsideTouchable = true
            elevation = 16f
        }
        // The window is full-width with wrap-content height, pinned to the top with zero offsets;
        // the card margins set its real position.
        mPermissionPopupWindow?.showAtLocation(anchorView, Gravity.TOP, 0, 0)
    }

    private fun dismissPopupWindow() {
        // Dismisses only a window that is still showing, but always drops the reference so the
        // next show starts fresh.
        mPermissionPopupWindow?.takeIf { it.isShowing }?.dismiss()
        mPermissionPopupWindow = null
    }

    companion object {

        private const val HANDLER_DELAY_MILLIS = 350L

        /**
         * One handler on the main looper is shared by all instances, which is why each instance
         * posts with its own token.
         */
        val HANDLER = Handler(Looper.getMainLooper())

        /** 判断 Activity 是否是横屏  */
        fun isActivityLandscape(activity: Activity): Boolean {
            return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * 获取屏幕对角线尺寸（单位：英寸）
         */
        fun getPhysicalScreenSize(context: Context): Double {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Returns 0.0 when there is no default display.
            val display = windowManager.defaultDisplay ?: return 0.0

            // 获取屏幕密度信息
            val displayMetrics = DisplayMetrics()
            // getMetrics supplies xdpi and ydpi, while getRealSize gives the full pixel size
            // including system bars.
            display.getMetrics(displayMetrics)

            // 获取屏幕分辨率（像素）
            val point = Point()
            display.getRealSize(point)
            // Each axis is converted to inches by its own dpi. For example, 1080×2400 px at 400
            // dpi gives 2.7 × 6.0 inches, and the diagonal is sqrt(7.29 + 36) ≈ 6.58 inches.
            val widthInches = point.x / displayMetrics.xdpi
            val heightInches = point.y / displayMetrics.ydpi

            // 对角线尺寸（英寸）
            return sqrt(widthInches.toDouble().pow(2) + heightInches.toDouble().pow(2))
        }

    }
}
