/*
 * Sets up the app's shared services at startup, builds its main menus and routes app launch to the
 * main screen or the privacy consent screen. `init` runs first; it stores context and debug mode
 * in `AGBase`, starts MMKV and the other base components, chooses the server base URLs, then calls
 * `initSdk`. `initSdk` holds back every third-party SDK until the user has agreed to the privacy
 * policy and queues any callbacks it receives before then. Once consent is given, a later call
 * runs the SDK setup once and then drains the queue. The VIP and AI flags are shared by the menu
 * builder and the menu click handler, so they must be set before menus are built.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.norbelia.total.activity.PolicyAgreementActivity
import com.norbelia.total.channel.XUpdateServiceImpl
import com.norbelia.total.dialog.AGPopupUtils
import com.norbelia.total.hander.CrashHandler
import com.norbelia.total.hander.ReleaseTree
import com.norbelia.total.net.AGOkHttpUtils
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.receiver.LanguageChangeReceiver
import com.norbelia.total.tracker.AppTracker
import com.norbelia.total.utils.AGLangUtils
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AppIconUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.PackageMappingUtils
import com.norbelia.total.utils.QQLoginUtils
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.WebInitUtils
import com.norbelia.total.worker.WeatherWorker
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogxmaterialyou.style.MaterialYouStyle
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import net.gotev.uploadservice.UploadServiceConfig
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.TimeUnit

object AnGuo {
    /**
     * Channel ID used twice: `createNotificationChannel` registers it, and `UploadServiceConfig`
     * posts its upload notifications on it, so the two must stay equal.
     */
    const val notificationChannelID = "TestChannel"
    private val TAG = "Anguo"

    /**
     * Becomes true once `initSdk` gets past the consent gate for the first time; every later call
     * skips the SDK setup and only runs its callback.
     */
    @Volatile
    private var isSdkInitialized = false
    /**
     * Callbacks given to `initSdk` before consent. They are kept in arrival order, duplicates
     * included, and run once each when the SDK setup finally runs.
     */
    private val pendingInitCallbacks: MutableList<() -> Unit> = mutableListOf()
    fun isSdkInitialized(): Boolean {
        return isSdkInitialized
    }


    /**
     * Read by `isShowAi()`, which is also the default for `onCreateOptionsMenu`'s `showAi`
     * argument, so a change here only shows up in menus built afterwards.
     */
    @Volatile
    private var isShowAi = false

    @JvmStatic
    @JvmOverloads
    fun showAi(show: Boolean = true): AnGuo {
        isShowAi = show
        return this
    }

    /**
     * Schedules a daily weather job near 00:30 when the `WEATHER_OPEN_NOTIFICATION` preference is
     * on (default on). When it is off, it cancels the job and removes the posted notification.
     */
    fun setupPeriodicWeatherWork(context: Context) {
        val isEnabled = MMKV.defaultMMKV().decodeBool("WEATHER_OPEN_NOTIFICATION", true)
        if (isEnabled) {
            val currentCalendar = Calendar.getInstance()

            // 每天 00:30 执行天气通知任务
            val targetCalendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 30)
                set(Calendar.SECOND, 0)
            }

            // The target keeps today's date. For example, if it is now 22:00, 00:30 today has
            // already passed, so the target moves to 00:30 tomorrow. At 00:10 it stays at today's
            // 00:30.
            if (currentCalendar.after(targetCalendar)) {
                targetCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Delay until the first run, in milliseconds. At 22:00 this is 2.5 h, or 9,000,000 ms;
            // at 00:10 it is 20 minutes. Milliseconds are not reset on the target, so they cancel
            // out in the difference.
            val timeDiff = targetCalendar.timeInMillis - currentCalendar.timeInMillis

            val weatherRequest = PeriodicWorkRequest.Builder(WeatherWorker::class.java, 24, TimeUnit.HOURS)
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                .addTag("WEATHER_WORKER_TAG")
                .build()

            // The unique name together with `UPDATE` means repeated calls change the existing
            // periodic job rather than adding a second one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "weather_notification_work",
                ExistingPeriodicWorkPolicy.UPDATE,
                weatherRequest
            )

            // Runs the worker right away on every enabled call, in addition to the periodic
            // schedule. This request carries no tag.
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(WeatherWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(oneTimeWorkRequest)

        } else {
            // Cancels only work tagged `WEATHER_WORKER_TAG`, which is the periodic request.
            // Notification 1001 is then removed; the `!!` throws if the service is unavailable.
            WorkManager.getInstance(context).cancelAllWorkByTag("WEATHER_WORKER_TAG")
            
            val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)!!
            notificationManager.cancel(1001)
        }
    }

    @JvmStatic
    fun isShowAi(): Boolean {
        return isShowAi
    }

    /**
     * VIP entries are shown by default. `hideVip` or `showVip(false)` turns them off for the menu
     * builder and the click handler.
     */
    @Volatile
    private var isShowVip = true

    @JvmStatic
    @JvmOverloads
    fun showVip(show: Boolean = true): AnGuo {
        isShowVip = show
        return this
    }


    @JvmStatic
    fun hideVip(): AnGuo {
        isShowVip = false
        return this;
    }

    @JvmStatic
    fun isShowVip(): Boolean {
        return isShowVip
    }

    /**
     * Startup entry point, meant to run once from the `Application`. The steps depend on their
     * order: MMKV must be initialized before any preference is read here or by the consent check
     * inside `initSdk`.
     */
    fun init(
        context: Application,
        debug: Boolean? = null,
        doSomeThing: () -> Unit = {}
    ){
        // An explicit `debug` argument wins. When it is null, the manifest's debuggable flag
        // decides, and any failure reading it counts as release.
        val resolvedDebug = debug ?: (runCatching {
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }.getOrDefault(false))

        AGBase.mDebug = resolvedDebug
        AGBase.mContext = context

        // Hides VIP for this one package before any menu reads `isShowVip`.
        if (context.packageName == "com.norbelia.market"){
            this.hideVip()
        }

        // 基础组件：在同意隐私协议前初始化，
        // 隐私协议的同意状态等偏好设置需要通过 MMKV 存取。
        MMKV.initialize(context)
        PackageMappingUtils.initLocalConfig(context)
        Toaster.init(context)
        AppTracker.init(context)
        AGLangUtils.init(context)
        // The registered receiver is kept in `languageReceiver`.
        languageReceiver = LanguageChangeReceiver.register(context)
        DialogX.init(context)
        this.setDialogX(context)

        // A base URL saved in MMKV under `ag_custom_base_url` (which `showEnvSwitchDialog` writes)
        // is honoured only in debug builds. In release builds the preset URLs always apply.
        val overrideBaseUrlIfNeeded = if (AGBase.mDebug) {
            MMKV.defaultMMKV().decodeString("ag_custom_base_url", null)
        } else {
            null
        }

        if (!overrideBaseUrlIfNeeded.isNullOrEmpty()) {
            ServerUrlConfig.overrideGoBaseUrl = overrideBaseUrlIfNeeded
            ServerUrlConfig.overrideBaseUrl = overrideBaseUrlIfNeeded
            AGOkHttpUtils.syncDomains()
        } else {
            if (AGBase.mDebug) {
                this.setToDebug()
            } else {
                this.setToRelease()
            }
        }


        // 延迟到同意隐私协议之后再初始化第三方 SDK
        this.initSdk(context, doSomeThing)
    }

    /**
     * Applies global DialogX settings: the Material You style, bottom enter and exit animations of
     * 300 ms for `MessageDialog`, and a theme that follows the system. On large screens it caps
     * dialog width at 520 dp.
     */
    private fun setDialogX(context: Application) {
        //全局初始化
        DialogX.init(context)
        //开启调试模式，有一些警告信息方便调试
        DialogX.DEBUGMODE = true

        //全局设置主题
        DialogX.globalStyle = MaterialYouStyle.style()
        MessageDialog.overrideEnterAnimRes = R.anim.anim_dialogx_bottom_enter;
        MessageDialog.overrideExitAnimRes = R.anim.anim_dialogx_bottom_exit;
        MessageDialog.overrideEnterDuration = 300;
        MessageDialog.overrideExitDuration = 300;

        //设置全局主题模式，支持亮色、暗色和跟随系统，默认跟随系统
        DialogX.globalTheme = DialogX.THEME.AUTO;

        // 大屏幕时限制对话框最大宽度
        if (ScreenUtil.isLargeScreen(context)) {
            DialogX.dialogMaxWidth = ScreenUtil.dp2px(context, 520)
        }
    }

    /**
     * 真正的第三方 SDK 聚合初始化。
     */
    @Synchronized
    fun initSdk(context: Application, doSomeThing: () -> Unit = {}) {
        // Without consent, only the callback is stored and nothing third-party starts; a later
        // call after consent runs it.
        if (!this.isAgreePrivacyPolicy()) {
            LL.e(TAG, "initSdk 拦截：用户尚未同意隐私政策，暂存初始化任务，禁止提前初始化第三方SDK")
            synchronized(pendingInitCallbacks) {
                pendingInitCallbacks.add(doSomeThing)
            }
            return
        }

        // Already set up, so only this call's callback runs. A failure in it is logged, not
        // rethrown.
        if (isSdkInitialized) {
            LL.w(TAG, "initSdk 提示：SDK 已经初始化过，不再重复初始化核心组件")
            try {
                doSomeThing.invoke()
            } catch (e: Throwable) {
                LL.e(TAG, "执行 initSdk 附加回调异常: ${e.message}")
            }
            return
        }

        // The flag is set before the setup steps run, so a nested or repeated call sees it and
        // does not start a second setup.
        isSdkInitialized = true
        AGBase.init(context)

        SmartRefreshLayout.setDefaultRefreshHeaderCreator { ctx, layout ->
            layout.setPrimaryColorsId(R.color.color_main, android.R.color.white)
            MaterialHeader(ctx)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { ctx, layout ->
            ClassicsFooter(ctx).setDrawableSize(20F)
        }
        XUpdateServiceImpl.init(context)
        DeviceIdentifier.register(context)
        DeviceUtils.getUniqueDeviceId(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebInitUtils.webviewSetPath(context)
        }

        AppTracker.reportLaunch()
        AppTracker.flushOfflinePendingEvents(context)
        JustOneNet.flushOfflineCrashLogs(context)

        // Timber
        if (AGBase.mDebug) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(ReleaseTree())
        }
        // Permission check mode follows the resolved debug flag.
        XXPermissions.setCheckMode(AGBase.mDebug)

        // Replaces the process-wide uncaught exception handler with `CrashHandler`.
        val crashHandler = CrashHandler(context)
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        QQLoginUtils.initQQ(context)

        // The channel must exist before `UploadServiceConfig` is given its ID.
        createNotificationChannel(context)
        UploadServiceConfig.initialize(context, notificationChannelID, AGBase.mDebug)

        // Copies the queue and clears it under its lock, then runs the copy outside the lock. A
        // callback that calls `initSdk` again therefore cannot change the list being iterated.
        val callbacks = synchronized(pendingInitCallbacks) {
            val list = pendingInitCallbacks.toList()
            pendingInitCallbacks.clear()
            list
        }
        // Each callback has its own try/catch, so one that throws does not stop the rest or the
        // current `doSomeThing`.
        for (callback in callbacks) {
            try {
                callback.invoke()
            } catch (e: Throwable) {
                LL.e(TAG, "执行暂存初始化回调异常: ${e.message}")
            }
        }
        //初始化其他业务片段
        try {
            doSomeThing.invoke()
        } catch (e: Throwable) {
            LL.e(TAG, "执行本次传入初始化回调异常: ${e.message}")
        }
    }


    /**
     * 计算从当前时间到指定时间（每天的 01:00）的延迟时长（分钟）
     *
     * @return 延迟的分钟数
     */
    fun calculateInitialDelay(): Long {
        val currentTime = Calendar.getInstance().timeInMillis

        // 设置目标时间为当天的 01:00
        val dueTimeCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 1) // 设置目标小时
            set(Calendar.MINUTE, 0)      // 设置目标分钟
            set(Calendar.SECOND, 0)       // 设置秒数为 0

            // 如果当前时间已经过了目标时间，则设置为第二天的目标时间
            if (timeInMillis < currentTime) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // 计算延迟的毫秒数并转换为分钟
        val delayInMillis = dueTimeCalendar.timeInMillis - currentTime
        // Whole minutes, truncated by integer division. At 23:15 the target moves to 01:00
        // tomorrow, giving 6,300,000 ms, or 105 minutes.
        return delayInMillis / (1000 * 60) // 返回分钟数
    }

    /**
     * Holds the receiver that `init` registers for language changes.
     */
    private var languageReceiver: LanguageChangeReceiver? = null

    /**
     * `installSplashScreen` must run before the activity's `super.onCreate`, so where the caller
     * places this call matters.
     */
    fun onCreate(activity: AppCompatActivity) {
        activity.installSplashScreen()
        onCreateDefault(activity)
    }

    /**
     * Per-activity startup: starts an update check, initializes the network layer, and then
     * dismisses any DialogX dialogs still open.
     */
    private fun onCreateDefault(activity: FragmentActivity) {

        XUpdateServiceImpl.update(activity)

        JustOneNet.initAll()

        //清理所有弹窗
        BaseDialog.cleanAll();
    }


    /** The same check, for the callers that read it as a property. */
    val isAgreePrivacyPolicy: Boolean
        @JvmName("isAgreePrivacyPolicyValue") get() = isAgreePrivacyPolicy()

    /**
     * When `UmUtils.isGoogle()` is true, consent counts as given. Otherwise the stored
     * `agree_privacy` flag decides, and it is false until something saves it.
     */
    fun isAgreePrivacyPolicy(): Boolean {
        if (UmUtils.isGoogle()) {
            return true
        }
        return MMKV.defaultMMKV().decodeBool("agree_privacy", false)
    }

    /**
     * Handles clicks on the items added by `onCreateOptionsMenu`; any other ID is ignored. VIP
     * opens only while `isShowVip` holds.
     */
    fun onOptionsItemSelected(item: MenuItem, activity: Activity) {
        when (item.itemId) {
            R.id.ag_menu_main_vip -> {
                if (isShowVip) {
                    AGSettingPageUtils.openVip(activity)
                }
            }

            R.id.ag_menu_main_about -> {
                AGSettingPageUtils.openAbout(activity)
            }

            R.id.ag_menu_main_integral -> {
                AGSettingPageUtils.openIntegral(activity)
            }

            R.id.ag_menu_main_ai -> {
                AGSettingPageUtils.openAI(activity)
            }

            R.id.ag_menu_main_scan -> {
                // Scan needs a `FragmentActivity` and a logged-in user, the same login rule the
                // menu uses.
                if (activity is FragmentActivity && AGV2UserUtils.isLogin()) {
                    AGScanUtils.startScan(activity)
                }
            }
        }
    }

    fun onBackPressed(activity: FragmentActivity) {
        AGPopupUtils.exitPop(activity)
    }

    /**
     * Adds the standard items with orders 10 (VIP), 11 (AI), 12 (recommended), 30 (account), 35
     * (scan) and 40 (search), which fixes their position in the menu. The recommended item is
     * always added.
     */
    @JvmOverloads
    fun onCreateOptionsMenu(
        context: Context,
        menu: Menu,
        showAbout: Boolean = true,
        showSearView: Boolean = false,
        showIntegral: Boolean = true,
        showAi: Boolean = isShowAi(),
        searViewHint: String? = null,
        searViewListener: SearchView.OnQueryTextListener? = null,
        searViewCloseListener: SearchView.OnCloseListener? = null,
        showScan: Boolean = true
    ) {
        if (showSearView) {
            val searchMenuItem =
                menu.add(Menu.NONE, R.id.ag_menu_main_search, 40, R.string.search)
            // The search item collapses into an action view when there is room.
            searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

            val searchView = SearchView(context, null, R.style.MySearchViewStyle);
            searchView.queryHint = searViewHint
            searchView.setOnQueryTextListener(searViewListener);
            searchView.setOnCloseListener(searViewCloseListener);

            // 获取 SearchView 中的搜索图标并设置自定义图标
            val searchIcon = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
            // Replaces the search view's magnifier icon with the app icon.
            searchIcon.setImageDrawable(AppIconUtils.getAppIcon(context))

            searchMenuItem.actionView = searchView
        }

        // VIP follows the global flag, not an argument.
        if (isShowVip) {
            val menuItem = menu.add(Menu.NONE, R.id.ag_menu_main_vip, 10, R.string.open_vip)
            menuItem.setIcon(R.mipmap.vip)
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        if (showAi) {
            val menuItem =
                menu.add(Menu.NONE, R.id.ag_menu_main_ai, 11, R.string.ai_assistant)
            menuItem.setIcon(R.mipmap.ai)
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        val integralMenuItem =
            menu.add(Menu.NONE, R.id.ag_menu_main_integral, 12, R.string.recommended_for_you)
        integralMenuItem.setIcon(R.mipmap.gift)
        integralMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        if (showAbout) {
            val userAccountMenuItem =
                menu.add(Menu.NONE, R.id.ag_menu_main_about, 30, R.string.my_account)
            userAccountMenuItem.setIcon(R.mipmap.my_account_white)
            userAccountMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        // Scan is added only when the user is logged in at build time. `onPrepareOptionsMenu`
        // keeps its visibility in step later.
        if (showScan && AGV2UserUtils.isLogin()) {
            val scanMenuItem = menu.add(Menu.NONE, R.id.ag_menu_main_scan, 35, R.string.ag_scan_title)
            scanMenuItem.setIcon(R.drawable.ic_scan_white)
            scanMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    /**
     * Re-checks login each time the menu is prepared and shows or hides scan to match. If scan was
     * never added, nothing happens.
     */
    fun onPrepareOptionsMenu(menu: Menu) {
        val scanMenuItem = menu.findItem(R.id.ag_menu_main_scan)
        scanMenuItem?.isVisible = AGV2UserUtils.isLogin()
    }

    /** The name the older pages call [onPrepareOptionsMenu] by. */
    fun onPrepareOptionMenu(menu: Menu) = onPrepareOptionsMenu(menu)

    /**
     * Loads the class saved by `startMain`. `Class.forName` throws `ClassNotFoundException` when
     * the stored name cannot be loaded, for example before `startMain` has ever run.
     */
    fun getMainActivity(): Class<*> {
        return Class.forName(
            MMKV.defaultMMKV().decodeString("main_activity_name", "") ?: ""
        )
    }

    /** [getMainActivity] as a property, the form the weather notification reads. */
    val mainActivity: Class<*> @JvmName("mainActivityProperty") get() = getMainActivity()


    /**
     * Launch routing: without consent it opens `PolicyAgreementActivity` and passes the target
     * class name as an extra; with consent it opens the target directly. The current activity
     * finishes in both cases.
     */
    fun startMain(
        activity: Activity,
        mainActivity: Class<*>
    ) {
        // Saved before routing so `getMainActivity` can resolve it later, for example from the
        // weather notification.
        MMKV.defaultMMKV() .encode("main_activity_name", mainActivity.name)
        if (!this.isAgreePrivacyPolicy()) {
            val intent = Intent(activity, PolicyAgreementActivity::class.java)
            intent.putExtra("main_activity_name", mainActivity.name)
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(activity, mainActivity))
        }
        // Finishing takes the launching screen off the back stack.
        activity.finish()
    }

    fun startSplash(
        activity: Activity,
        mainActivity: Class<*>
    ) {
        this.startMain(activity, mainActivity)
    }


    /**
     * Channels exist only on API 26 and above, so older versions skip this. Low importance means
     * no sound.
     */
    private fun createNotificationChannel(context: Application) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelID,
                "TestApp Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager: NotificationManager? =
                ContextCompat.getSystemService(
                    context,
                    NotificationManager::class.java
                )
            manager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Points both the Go and PHP base URLs at production, then `syncDomains` passes the new values
     * to the HTTP layer.
     */
    fun setToRelease() {
        ServerUrlConfig.overrideGoBaseUrl = "https://go.company.example"
        ServerUrlConfig.overridePhpBaseUrl = "https://api.company.example"
        AGOkHttpUtils.syncDomains()
    }

    fun setToDebug() {
        ServerUrlConfig.overrideGoBaseUrl = "https://t-go.company.example"
        ServerUrlConfig.overridePhpBaseUrl = "https://t-api.company.example"
        AGOkHttpUtils.syncDomains()
    }

    /**
     * Changes only the Go base URL; the PHP URL keeps its current value.
     */
    fun setToReleaseGo() {
        ServerUrlConfig.overrideGoBaseUrl = "https://go.company.example"
        AGOkHttpUtils.syncDomains()
    }

    fun setToDebugGo() {
        ServerUrlConfig.overrideGoBaseUrl = "https://t-go.company.example"
        AGOkHttpUtils.syncDomains()
    }

    fun setToReleaseAPi() {
        ServerUrlConfig.overrideGoBaseUrl = "https://go.company.example"
        ServerUrlConfig.overridePhpBaseUrl = "https://api.company.example"
        AGOkHttpUtils.syncDomains()
    }

    fun setToDebugAPi() {
        ServerUrlConfig.overrideGoBaseUrl = "https://t-go.company.example"
        ServerUrlConfig.overridePhpBaseUrl = "https://t-api.company.example"
        AGOkHttpUtils.syncDomains()
    }

    /**
     * 通用环境切换弹窗
     * @param activity 当前上下文活动
     * @param onSwitched 切换成功后回调（可选），回调参数为新的 BaseUrl 和切换前是否为测试环境
     */
    fun showEnvSwitchDialog(
        activity: Activity,
        onSwitched: ((newBaseUrl: String, wasTestEnv: Boolean) -> Unit)? = null
    ) {
        val currentBaseUrl = ServerUrlConfig.overrideGoBaseUrl
        // Counts as production only if the URL contains the production host and not `t-go`. The
        // second check matters because the test host also contains the production host name, so
        // every other URL counts as test.
        val isTestEnv = !(currentBaseUrl.contains("go.company.example") && !currentBaseUrl.contains("t-go"))

        val envName = if (isTestEnv) activity.getString(R.string.env_test) else activity.getString(R.string.env_prod)
        val newBaseUrl = if (isTestEnv) "https://go.company.example" else "https://t-go.company.example"
        val newEnvName = if (isTestEnv) activity.getString(R.string.env_prod) else activity.getString(R.string.env_test)
        val switchTxt = if (isTestEnv) activity.getString(R.string.switch_to_prod) else activity.getString(R.string.switch_to_test)

        // Offers a switch to the other environment. On OK it applies the matching preset, saves
        // the new Go URL for the next debug launch, shows a toast, and reports the old environment
        // to `onSwitched`.
        MessageDialog.show(
            activity.getString(R.string.switch_server_env),
            activity.getString(R.string.switch_server_env_desc, envName, "https://go.company.example", "https://t-go.company.example"),
            switchTxt,
            activity.getString(R.string.cancel)
        ).setOkButton { _, _ ->
            if (isTestEnv) {
                // 从测试环境切换到线上环境
                this.setToRelease()
            } else {
                // 从线上环境切换到测试环境
                this.setToDebug()
            }
            // 持久化存储新的 BaseUrl
            MMKV.defaultMMKV().encode("ag_custom_base_url", newBaseUrl)
            Toaster.show(activity.getString(R.string.switch_env_success, newEnvName))
            onSwitched?.invoke(newBaseUrl, isTestEnv)
            // Returning false lets the dialog close after OK.
            false
        }
    }
}
