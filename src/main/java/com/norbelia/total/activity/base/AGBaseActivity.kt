/*
 * Configures each screen's window from its ActionBarAndStatusBar mode. The theme is set before
 * super.onCreate, and system-bar appearance is reapplied on create, resume and configuration
 * change. EventBus registration spans onCreate to onDestroy, and a language change rebuilds the
 * screen. It also keeps a flag for the WaitDialog loading state, forwards resume and pause to the
 * trackers, and passes barcode-scan results to AGScanUtils.
 */
package com.norbelia.total.activity.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.EventbusParam
import com.norbelia.total.channel.UmUtilsServiceImpl
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.AGScanUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.integration.android.IntentIntegrator
import com.kongzue.dialogx.dialogs.WaitDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class AGBaseActivity : AppCompatActivity() {

    private val TAG = "AGBaseActivity"

    protected var customPageTitle: String? = null
    private var isLoadingShowing = false
    protected var savedStatusBarColor: Int? = null
    protected var savedLightStatusBars: Boolean? = null

    /**
     * Subclasses override this to pick the mode; setUIState reads it before super.onCreate, so the
     * override must not depend on state set up in onCreate.
     */
    open val actionBarAndStatusBar: ActionBarAndStatusBar =
        ActionBarAndStatusBar.NoActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme only takes effect if called before super.onCreate and before any content view
        // is set, so this order is required.
        setUIState(actionBarAndStatusBar)

        super.onCreate(savedInstanceState)
        myEnableEdgeToEdge()

        // EventBus rejects a registering class with no @Subscribe method, and onLanguageChanged
        // guarantees every subclass has one; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onLanguageChanged(msg: EventbusParam.LanguageChanged) {
        // recreate rebuilds the activity so resources load in the new language; onDestroy
        // unregisters and the new onCreate registers again.
        recreate()
    }

    /**
     * Only stores the values; they take effect at the next updateStatusBar, which onResume calls.
     */
    fun saveStatusBarState(color: Int, lightIcons: Boolean) {
        savedStatusBarColor = color
        savedLightStatusBars = lightIcons
    }

    /**
     * myEnableEdgeToEdge runs first because noneStyle sets icon lightness from the theme; a saved
     * value then overrides it. For example, in night mode noneStyle sets light-status-bars to
     * false, and a saved true turns it back to true.
     */
    open fun updateStatusBar() {
        myEnableEdgeToEdge()

        savedStatusBarColor?.let { color ->
            window.statusBarColor = color
        }
        savedLightStatusBars?.let { light ->
            runCatching {
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                controller.isAppearanceLightStatusBars = light
            }.onFailure { err ->
                // ignore
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so saved colours come back after returning from another screen.
        updateStatusBar()

        // 对子类声明的 edgeToEdgeFlexView 应用 IME / systemBars padding（FullScreen 模式除外）。
        getEdgeToEdgeFlexView()?.let { view ->
            if (actionBarAndStatusBar != ActionBarAndStatusBar.FullScreen) {
                // setOnApplyWindowInsetsListener replaces any earlier listener, so calling this on
                // each resume does not stack listeners.
                applyInsetsToRoot(view)
            }
        }

        AppTracker.onActivityResumed(this)
        UmUtilsServiceImpl.onResume(this)
    }

    /**
     * 进入全屏：隐藏状态栏 + 导航栏，使用 immersive SystemBarsBehavior，
     * 不占用 decor fit 区域。
     */
    private fun enterFullScreenMode() {
        // Errors are printed and swallowed, so an unsupported window keeps its bars.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars reappear briefly on an edge swipe and then hide again.
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }.onFailure { err ->
            err.printStackTrace()
        }
    }

    /**
     * Called before super.onCreate; None leaves the theme and window untouched.
     */
    private fun setUIState(eActionBarAndStatusBar: ActionBarAndStatusBar) {
        when (eActionBarAndStatusBar) {
            ActionBarAndStatusBar.FullScreen -> {
                setTheme(R.style.AGNoBarTheme)
                enterFullScreenMode()
            }
            ActionBarAndStatusBar.NoActionBar, ActionBarAndStatusBar.JustStatusBar -> {
                enableEdgeToEdge()
                setTheme(R.style.LibTheme)
            }
            ActionBarAndStatusBar.WhiteActionBar -> {
                enableEdgeToEdge()
                setTheme(R.style.WhiteTextActionBar)
            }
            ActionBarAndStatusBar.ActionMainBar -> {
                enableEdgeToEdge()
                setTheme(R.style.AGAppMainTheme)
            }
            ActionBarAndStatusBar.AppWhiteNoActionBar -> {
                enableEdgeToEdge()
                setTheme(R.style.AppWhiteNoActionBar)
            }
            ActionBarAndStatusBar.AGAppBar -> {
                enableEdgeToEdge()
                setTheme(R.style.AGAppTheme)
            }
            ActionBarAndStatusBar.CommonBackBar -> {
                enableEdgeToEdge()
                setTheme(R.style.AGAppMainTheme)
            }
            ActionBarAndStatusBar.None -> {  }
        }
    }

    /**
     * 对 content view 应用 IME / systemBars padding。
     *
     * <p>给 rootView 设置左右、顶部的 systemBars padding，底部 padding 取
     * max(ime.bottom, systemBars.bottom)，从而把内容整体上推到键盘上方。</p>
     *
     * <p>重写 {@link #getEdgeToEdgeFlexView} 后会在 onResume 中自动调用。</p>
     */
    protected fun applyInsetsToRoot(rootView: View) {
        // The bottom padding is the larger of the keyboard and navigation insets. With the
        // keyboard open, ime.bottom 800 and bars.bottom 48 give 800; with it closed, ime.bottom is
        // 0 and the padding is 48.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                bars.left,
                bars.top,
                bars.right,
                maxOf(ime.bottom, bars.bottom),
            )
            // CONSUMED stops children from receiving the same insets again, which would double the
            // padding.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun myEnableEdgeToEdge() {
        when (actionBarAndStatusBar) {
            // FullScreen is skipped because noneStyle would show the status bar that
            // enterFullScreenMode hid.
            ActionBarAndStatusBar.FullScreen -> {}
            ActionBarAndStatusBar.NoActionBar, ActionBarAndStatusBar.JustStatusBar -> noneStyle()
            ActionBarAndStatusBar.WhiteActionBar -> noneStyle()
            ActionBarAndStatusBar.ActionMainBar -> noneStyle()
            ActionBarAndStatusBar.AppWhiteNoActionBar -> noneStyle()
            ActionBarAndStatusBar.AGAppBar -> noneStyle()
            ActionBarAndStatusBar.CommonBackBar -> {
                noneStyle()
                // Must run after setSupportActionBar or theme setup, since it works only when
                // supportActionBar is non-null.
                initCommonActionBar()
            }
            ActionBarAndStatusBar.None -> noneStyle()
        }
    }

    private fun isDarkTheme(): Boolean {
        // Masking keeps only the night-mode bits of uiMode.
        val flag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flag == Configuration.UI_MODE_NIGHT_YES
    }

    private fun noneStyle() {
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.show(WindowInsetsCompat.Type.statusBars())
            val isDarkTheme = isDarkTheme()
            // Light-status-bars true gives dark icons on a light theme; in night mode both flags
            // become false, giving light icons.
            controller.isAppearanceLightStatusBars = !isDarkTheme
            controller.isAppearanceLightNavigationBars = !isDarkTheme
        }.onFailure { err ->
            err.printStackTrace()
        }
    }

    /**
     * This only runs for configuration changes the activity declares it handles; other changes
     * recreate the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 系统配置（字体/暗色 等）变化时，重新应用 edge-to-edge 以适配新 inset
        myEnableEdgeToEdge()
    }

    /**
     * 当前页面标题
     */
    open fun getPageTitle(): String? {
        return customPageTitle
    }

    override fun onPause() {
        super.onPause()
        AppTracker.onActivityPaused(this)
        UmUtilsServiceImpl.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any WaitDialog still open so it does not outlive the screen.
        dismissLoading()
        EventBus.getDefault().unregister(this)
    }

    open fun showLoading() {
        showLoading(null)
    }

    open fun showLoading(msg: String?) {
        isLoadingShowing = true
        // A null or empty message falls back to the default loading text, including an empty
        // string resource passed through the resId overload.
        val text = if (msg.isNullOrEmpty()) {
            getString(R.string.loading_dialog_loading_text)
        } else {
            msg
        }
        WaitDialog.show(this, text)
    }

    open fun showLoading(resId: Int) {
        val msg = getString(resId)
        showLoading(msg)
    }

    open fun dismissLoading() {
        isLoadingShowing = false
        WaitDialog.dismiss()
    }

    open fun isShowing(): Boolean {
        return isLoadingShowing
    }

    protected fun initCommonActionBar() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)

            // A null title counts as length 0, which hides the title while keeping the up arrow.
            val titleLength = supportActionBar?.title?.length ?: 0
            if (titleLength > 0) {
                it.setDisplayShowTitleEnabled(true)
            } else {
                it.setDisplayShowTitleEnabled(false)
            }
        }
    }

    /**
     * 子类重写并返回一个 View（通常是页面根布局）以在需要时应用键盘/系统栏的 padding。
     * 默认返回 null，不做处理。
     */
    protected open fun getEdgeToEdgeFlexView(): View? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item closes the screen instead of navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 处理二维码扫描返回结果
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that are not scans, and an empty contents
        // value (a cancelled scan) is also skipped.
        result?.contents?.let { contents ->
            if (contents.isNotEmpty()) {
                // 获取条码格式
                val format = try {
                    // A blank format name gives null, and an unknown one makes valueOf throw,
                    // which also yields null.
                    if (result.formatName.isNullOrEmpty()) {
                        null
                    } else {
                        BarcodeFormat.valueOf(result.formatName)
                    }
                } catch (e: Exception) {
                    null
                }
                
                // 处理扫描结果
                AGScanUtils.handleScanResult(this, contents, format)
            }
        }
    }

    /**
     * 初始化通用的ActionBar
     * 
     * @param toolbar Toolbar实例
     * @param titleText 标题文本
     */
    protected fun initCommonActionBar(toolbar: Toolbar, titleText: String? = "") {
        // The toolbar must become the support action bar before its display flags can be set.
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(!titleText.isNullOrEmpty())
        }

        if (!titleText.isNullOrEmpty()) {
            // Stored so that getPageTitle returns the same text.
            customPageTitle=titleText
            supportActionBar.let {
                it?.title=titleText

            }

        }

        // The toolbar's navigation icon finishes the screen directly, without going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }
}
