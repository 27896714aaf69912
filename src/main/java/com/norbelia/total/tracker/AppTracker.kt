/*
 * Buffers analytics events and page-visit records in two in-memory queues, sends them in batches
 * as JSON POSTs, and writes them to JSON files under the app's private files directory when the
 * app is in the background or a request fails. The object registers itself for activity lifecycle
 * callbacks. The started-activity count defines foreground state, which starts and stops a
 * 30-second heartbeat, keeps or renews the session, saves session stay time to MMKV on background,
 * and replays cached files 3 seconds after a return to foreground. Recording and flushing methods
 * first check the tracking switch and the privacy-agreement flag. Payload building, posting and
 * file I/O run on one single-thread worker, so those tasks run in the order they were submitted.
 */
package com.norbelia.total.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.net.AGOkHttpUtils
import com.norbelia.total.net.JustOneNet
import com.norbelia.total.net.retrofit.constant.ServerUrlConfig
import com.norbelia.total.utils.AGChannelUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.PackageMappingUtils
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * AppTracker - lightweight unified tracker
 *
 * Policies:
 * 1. Privacy compliance: strictly abide by AnGuo.isAgreePrivacyPolicy, skip if not agreed.
 * 2. Switch: reads the track_switch field of the network params to enable/disable.
 * 3. Coroutine-free: standard ExecutorService + OkHttp3 Callback.
 *
 * 网络请求策略:
 *  - 新会话开始时上报一次 launch 打卡，进入首页停留 2 秒后合批上报待发队列。
 *  - 心跳定时器仅在应用前台活动状态（isForeground()）下每 30 秒触发。
 *  - 切后台时所有待发队列数据写入私有目录 JSON 缓存，不发起网络请求。
 *  - 回到前台 3 秒后批量补发离线缓存。
 */
object AppTracker : Application.ActivityLifecycleCallbacks {
    private const val TAG = "AppTracker"
    /**
     * Compared against the combined size of both queues. For example, 6 queued events plus 4
     * queued page tracks make 10, so the next record triggers a batch flush if the app is in the
     * foreground.
     */
    private const val BATCH_FLUSH_THRESHOLD = 10
    /**
     * Cap applied separately to each queue. When a queue already holds 500 items, its oldest item
     * is removed before the new one is added, so the 501st record pushes out the first.
     */
    private const val MAX_EVENT_QUEUE_SIZE = 500
    /**
     * Limit on cache files. When the listed files reach this count, the single oldest file by
     * modification time is deleted before a new file is written.
     */
    private const val MAX_OFFLINE_FILES = 10


    /**
     * Guards init so the lifecycle callbacks are registered at most once, even if init is called
     * again.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Starts as true. Init overwrites it from the network params when they are present. Turning it
     * off through setTrackingEnabled also empties both queues.
     */
    private val trackingEnabledFlag = AtomicBoolean(true)

    // 前后台计数与会话管理
    private val startedActivityCount = AtomicInteger(0)
    /**
     * Replaced with a new UUID when a foreground start is not a quick resume. That covers the very
     * first start, because lastBackgroundTime is still 0 then.
     */
    private var currentSessionId: String = UUID.randomUUID().toString()
    /**
     * A value of 0 means no session has started while tracking was on. In that case
     * onActivityStopped computes a duration of 0 and saves nothing.
     */
    private var sessionStartTime: Long = 0L // 记录当前会话开始时的毫秒级时间戳
    /**
     * Set only when the started count drops to 0. The value 0 is what lets onActivityStarted tell
     * a first launch from a return from the background.
     */
    private var lastBackgroundTime: Long = 0L
    /**
     * For example, going to the background at 10_000 ms and starting again at 35_000 ms gives
     * 25_000 ms idle, which is under this limit, so the session id is kept and no launch is
     * reported.
     */
    private const val SESSION_TIMEOUT_MS = 30_000L

    // 主线程 Handler 守护定时器循环
    private val mainHandler = Handler(Looper.getMainLooper())
    // 30 秒前台心跳：每 30 秒，若有待发数据则合批上报本地队列
    private const val FOREGROUND_HEARTBEAT_INTERVAL_MS = 30000L

    /**
     * The runnable reposts itself only while the app is in the foreground and privacy is agreed.
     * Once either check fails, the loop stops until startHeartbeatTimer runs again.
     */
    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            if (isForeground() && AnGuo.isAgreePrivacyPolicy) {
                val pendingCount = getPendingQueueSize()
                if (pendingCount > 0) {
                    LL.d(TAG, "前台 30s 心跳定时器触发，合并批量上报队列数据: total=$pendingCount")
                    flushAllQueues()
                }
                // The repost sits outside the pending-count check, so a tick that finds both
                // queues empty still schedules the next tick.
                mainHandler.postDelayed(this, FOREGROUND_HEARTBEAT_INTERVAL_MS)
            }
        }
    }
    /**
     * MMKV key holding the seconds of session stay time that have been measured but not yet
     * reported.
     */
    private const val KEY_PENDING_SESSION_DURATION = "ag_tracker_pending_duration"

    /**
     * Removing any queued copy first keeps a single heartbeat loop even when this is called
     * repeatedly.
     */
    private fun startHeartbeatTimer() {
        mainHandler.removeCallbacks(heartbeatRunnable)
        mainHandler.postDelayed(heartbeatRunnable, FOREGROUND_HEARTBEAT_INTERVAL_MS)
    }

    /**
     * Called when the app goes to the background and when tracking is disabled. Cancelling the
     * home-page flush here stops a 2-second flush that was queued just before leaving.
     */
    private fun stopHeartbeatTimer() {
        mainHandler.removeCallbacks(heartbeatRunnable)
        // 顺带停止主页就绪拉队列 Runnable
        homeFlushRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Each list is locked separately, so the sum is a snapshot that can be off by items added
     * between the two reads. Callers use it only as a threshold or an empty check.
     */
    private fun getPendingQueueSize(): Int {
        val eventSize = synchronized(eventQueue) { eventQueue.size }
        val pageTrackSize = synchronized(pageTrackQueue) { pageTrackQueue.size }
        return eventSize + pageTrackSize
    }

    /**
     * A single thread makes queued posts, cache writes and offline replays run one after another
     * in submission order. Daemon status keeps this thread from holding the process open, and it
     * runs one step below normal priority.
     */
    private val trackerExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ag-tracker-worker").apply {
            isDaemon = true
            priority = Thread.NORM_PRIORITY - 1
        }
    }

    /**
     * Holds events waiting to be sent. Every read-modify sequence on it also synchronizes on the
     * list itself, so checks such as size-then-remove happen as one step.
     */
    private val eventQueue = Collections.synchronizedList(mutableListOf<JSONObject>())
    /**
     * Holds page-visit records waiting to be sent. It is locked the same way as eventQueue.
     */
    private val pageTrackQueue = Collections.synchronizedList(mutableListOf<JSONObject>())
    /**
     * Maps each resumed activity to its resume time. Weak keys keep a finished activity from being
     * held by this map, and entries are also removed on pause and destroy.
     */
    private val activityResumeTimes = Collections.synchronizedMap(WeakHashMap<Activity, Long>())
    /**
     * Keyed by page name. Entering the same name twice before leaving overwrites the first enter
     * time.
     */
    private val composeResumeTimes = ConcurrentHashMap<String, Long>()

    /**
     * Initialize tracking system and register activity lifecycle callbacks.
     */
    fun init(app: Application) {
        // compareAndSet lets only the first caller run the body. If the body throws, the flag
        // stays true, so later calls do not retry.
        if (initialized.compareAndSet(false, true)) {
            try {
                // If the params are null, trackingEnabledFlag keeps its current value, which is
                // true unless setTrackingEnabled changed it.
                val netWorkParams = AnGuoParams.getNetWorkParams()
                netWorkParams?.let {
                    trackingEnabledFlag.set(it.track_switch == 1)
                }
                app.registerActivityLifecycleCallbacks(this)
                LL.d(TAG, "AppTracker initialized successfully with trackingEnabled=${trackingEnabledFlag.get()}")
                // 若协议已同意且当前位于前台，立即补发离线缓存的事件
                if (AnGuo.isAgreePrivacyPolicy && isForeground()) {
                    // Only event files are replayed here. Page-track files wait for the delayed
                    // replay in onActivityStarted.
                    flushOfflinePendingEvents(app)
                }
            } catch (e: Exception) {
                // Any failure is only logged. Registration may or may not have happened, depending
                // on which step threw.
                LL.e(TAG, "AppTracker init observer error: ${e.message}")
            }
        }
    }

    /**
     * 主页就绪时的延迟上报 Runnable（2 秒防抖合批）
     */
    private var homeFlushRunnable: Runnable? = null
    /**
     * Debounce window. Each home-page resume restarts it, so the flush runs 2 seconds after the
     * last home resume.
     */
    private const val HOME_PAGE_FLUSH_DELAY_MS = 2000L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * 应用当前是否处于前台活动状态（任意 Activity 已启动）
     */
    fun isForeground(): Boolean = startedActivityCount.get() > 0

    /**
     * 将当前会话停留时间（秒）累加暂存到持久化存储中
     */
    private fun savePendingSessionStayDuration(durationSeconds: Long) {
        // Zero or negative values are ignored. Otherwise the value is added to the stored total,
        // so 40 stored seconds plus 25 new seconds become 65.
        if (durationSeconds <= 0) return
        try {
            val mmkv = MMKV.defaultMMKV()
            val current = mmkv.decodeLong(KEY_PENDING_SESSION_DURATION, 0L)
            // Any MMKV error is swallowed, and the seconds being added are then not kept.
            mmkv.encode(KEY_PENDING_SESSION_DURATION, current + durationSeconds)
        } catch (_: Exception) {
        }
    }

    /**
     * 消费并取走暂存的会话停留时间
     */
    private fun consumePendingSessionStayDuration(): Long {
        // Returns the stored total and resets it to 0, so the same seconds are not reported twice.
        // On an MMKV error it returns 0 and leaves the store as it was.
        return try {
            val mmkv = MMKV.defaultMMKV()
            val duration = mmkv.decodeLong(KEY_PENDING_SESSION_DURATION, 0L)
            // The reset is written only when there is something to take, which avoids a write when
            // the total is already 0.
            if (duration > 0) {
                mmkv.encode(KEY_PENDING_SESSION_DURATION, 0L)
            }
            duration
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * 持久化当前所有待发队列和页面轨迹队列至本地私有目录离线缓存文件夹中
     */
    private fun persistAllQueuesToDisk(context: Context) {
        // Each queue is copied and cleared under its own lock. Records added after that point stay
        // in memory instead of being lost or written twice.
        val events: List<JSONObject>?
        synchronized(eventQueue) {
            events = if (eventQueue.isEmpty()) null else ArrayList(eventQueue).also { eventQueue.clear() }
        }
        val tracks: List<JSONObject>?
        synchronized(pageTrackQueue) {
            tracks = if (pageTrackQueue.isEmpty()) null else ArrayList(pageTrackQueue).also { pageTrackQueue.clear() }
        }
        // Both saves only queue the file write on the worker, so this method returns before
        // anything reaches disk.
        if (!events.isNullOrEmpty()) {
            saveOfflineEvents(context, events)
        }
        if (!tracks.isNullOrEmpty()) {
            saveOfflinePageTracks(context, tracks)
        }
    }

    /**
     * getAndSet returns the previous value, so only a real change logs and clears the queues.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        val prev = trackingEnabledFlag.getAndSet(enabled)
        if (prev != enabled) {
            LL.d(TAG, "Tracking switch changed: $prev -> $enabled")
            // Disabling drops buffered items without writing them to disk. Enabling does not
            // restart the heartbeat; the next first activity start does.
            if (!enabled) {
                stopHeartbeatTimer()
                synchronized(eventQueue) { eventQueue.clear() }
                synchronized(pageTrackQueue) { pageTrackQueue.clear() }
            }
        }
    }

    fun isTrackingEnabled(): Boolean = trackingEnabledFlag.get()

    /**
     * 记录事件到内存队列中。
     * 待发总数达到 10 条且处于前台时自动合批上报；immediate 模式立即上报事件队列。
     */
    fun trackEvent(
        category: String,
        eventName: String,
        params: Map<String, Any?>? = null,
        immediate: Boolean = false
    ) {
        // Nothing is built or queued when the tracking switch is off or privacy is not agreed.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return

        val timestamp = System.currentTimeMillis()

        // Every event carries its category, name and device-clock timestamp in milliseconds. The
        // params object is added only when params are given.
        val eventObj = JSONObject().apply {
            put("event_category", category)
            put("event_name", eventName)
            put("client_time", timestamp)

            if (!params.isNullOrEmpty()) {
                val paramObj = JSONObject()
                for ((k, v) in params) {
                    // With org.json, putting a null value removes the key, so map entries whose
                    // value is null do not appear in params.
                    paramObj.put(k, v)
                }
                put("params", paramObj)
            }
        }

        // When the queue is full, the oldest event is removed so the size stays at
        // MAX_EVENT_QUEUE_SIZE.
        synchronized(eventQueue) {
            if (eventQueue.size >= MAX_EVENT_QUEUE_SIZE) {
                eventQueue.removeAt(0)
            }
            eventQueue.add(eventObj)
        }

        // The size in this log is read after the lock is released, so it can already include other
        // threads' additions.
        LL.d(TAG, "Track event queued: [$category] $eventName, queueSize=${eventQueue.size}, immediate=$immediate")
        // Immediate mode sends only the event queue, and flushEventQueue persists both queues to
        // disk instead when the app is in the background. Otherwise a flush happens only once the
        // combined count reaches the threshold in the foreground.
        if (immediate) {
            flushEventQueue()
        } else if (getPendingQueueSize() >= BATCH_FLUSH_THRESHOLD && isForeground()) {
            flushAllQueues()
        }
    }

    // ---- 前后台监听与 Activity 级页面轨迹 ----
    override fun onActivityStarted(activity: Activity) {
        // Every start is counted, as every stop is, so the count stays right when the privacy
        // agreement or the tracking switch changes between the two.
        if (startedActivityCount.incrementAndGet() == 1 && trackingEnabledFlag.get() && AnGuo.isAgreePrivacyPolicy) {
            // The branch above runs only on the transition from 0 to 1 started activities, which
            // is one return to the foreground.
            val now = System.currentTimeMillis()
            // On the first start, lastBackgroundTime is 0, which makes this value huge. The check
            // below tests lastBackgroundTime > 0 first.
            val idleDuration = now - lastBackgroundTime

            // 开启 30 秒前台心跳定时器
            startHeartbeatTimer()

            if (lastBackgroundTime > 0 && idleDuration < SESSION_TIMEOUT_MS) {
                LL.d(TAG, "Quick resume detected ($idleDuration" + "ms < 30s), keep current session: $currentSessionId")
                // The stay before the background is already saved: the next one counts from here.
                sessionStartTime = now
            } else {
                // New session: a fresh id, the stay clock restarted, and a plain launch report
                // with no duration.
                currentSessionId = UUID.randomUUID().toString()
                sessionStartTime = now
                // 新会话开始时上报一次 launch
                reportLaunch(0)
            }

            // 回到前台 3 秒后补发离线缓存，并上报累积的会话停留时长
            val appContext = activity.applicationContext
            // Posted 3000 ms later on the main thread, using the application context so no
            // activity is held. The body rechecks foreground and privacy because the user may have
            // left again within those 3 seconds.
            mainHandler.postDelayed({
                if (isForeground() && AnGuo.isAgreePrivacyPolicy) {
                    flushOfflinePendingEvents(appContext)
                    flushOfflinePendingPageTracks(appContext)

                    // 补发离线缓存的崩溃日志
                    JustOneNet.flushOfflineCrashLogs(appContext)
                    // The saved stay time is taken and sent as a second launch report carrying
                    // duration_seconds. If the app has gone to the background by then,
                    // reportLaunch stores it back in MMKV.
                    val pendingDuration = consumePendingSessionStayDuration()
                    if (pendingDuration > 0) {
                        reportLaunch(pendingDuration)
                    }
                }
            }, 3000L)
        }
    }

    /**
     * Unlike start and stop, resume and pause are ignored entirely while tracking or privacy
     * consent is off.
     */
    override fun onActivityResumed(activity: Activity) {
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        val now = System.currentTimeMillis()

        // A missing entry counts as time 0, so the first resume of an activity is always recorded.
        val last = activityResumeTimes[activity] ?: 0L
        // 500ms 内重复 resume 不重复记录
        if (now - last < 500L) {
            return
        }
        activityResumeTimes[activity] = now

        val pageName = activity.javaClass.simpleName
        // An enter record uses the same time for enter and leave and a duration of 0. The leave
        // record on pause carries the real span.
        reportSinglePageTrack(pageName, resolvePageTitle(activity), "enter", now, now, 0)

        // 进入首页（MainActivity / MainScreen / HomeActivity）时，启动/重置 2 秒就绪上报延迟
        if (isHomePage(pageName)) {
            // The application context is captured so the delayed runnable does not keep the
            // activity alive.
            val appContext = activity.applicationContext
            scheduleHomeReadyFlush(appContext)
        }
    }

    /**
     * 判断是否为首页
     */
    private fun isHomePage(name: String): Boolean {
        // Case-insensitive substring match, so any class name containing one of these words, for
        // example "HomeActivityHost", counts as the home page.
        return name.contains("MainActivity", ignoreCase = true) ||
               name.contains("MainScreen", ignoreCase = true) ||
               name.contains("HomeActivity", ignoreCase = true)
    }

    /**
     * 设置/重置 2 秒主页就绪延迟上报队列 Runnable
     */
    private fun scheduleHomeReadyFlush(context: Context) {
        // Cancelling the earlier runnable makes this a debounce: repeated home resumes within 2
        // seconds lead to a single flush.
        homeFlushRunnable?.let { mainHandler.removeCallbacks(it) }

        homeFlushRunnable = Runnable {
            if (isForeground() && AnGuo.isAgreePrivacyPolicy) {
                val pendingCount = getPendingQueueSize()
                if (pendingCount > 0) {
                    LL.d(TAG, "主页停留满 ${HOME_PAGE_FLUSH_DELAY_MS}ms 就绪触发批量合并上报: total=$pendingCount")
                    flushAllQueues()
                }
            }
        }
        // The non-null assertion holds because the field was assigned on the line above.
        mainHandler.postDelayed(homeFlushRunnable!!, HOME_PAGE_FLUSH_DELAY_MS)
    }

    override fun onActivityPaused(activity: Activity) {
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return

        val now = System.currentTimeMillis()

        // Removing the entry means a second pause without a new resume reports nothing. It is also
        // null when the resume was skipped, for example because tracking was off or the resume
        // fell in the 500 ms window.
        val enterTime = activityResumeTimes.remove(activity)
        if (enterTime != null) {
            val leaveTime = now
            // Whole seconds, rounded down, with a minimum of 1. For example, 1_800 ms becomes 1 s,
            // 200 ms becomes 1 s and 65_400 ms becomes 65 s.
            val durationSeconds = ((leaveTime - enterTime) / 1000L).coerceAtLeast(1L)
            reportSinglePageTrack(activity.javaClass.simpleName, resolvePageTitle(activity), "leave", enterTime, leaveTime, durationSeconds)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement happens on every stop, paired with the increment on every start. Only the
        // transition to 0 counts as going to the background.
        if (startedActivityCount.decrementAndGet() == 0) {
            val now = System.currentTimeMillis()
            // Recorded before anything else so the next start can measure idle time. The duration
            // below is floored seconds with a minimum of 1; a start at 100_000 ms and a stop at
            // 165_400 ms give 65 s.
            lastBackgroundTime = now

            // 计算会话停留时间
            val duration = if (sessionStartTime > 0) {
                ((now - sessionStartTime) / 1000L).coerceAtLeast(1L)
            } else 0L

            // 切后台：停止 30 秒前台心跳定时器
            stopHeartbeatTimer()

            // The duration is only stored in MMKV here. It is reported by the delayed task after
            // the next foreground start, or by a later reportLaunch.
            if (duration > 0 && trackingEnabledFlag.get() && AnGuo.isAgreePrivacyPolicy) {
                LL.d(TAG, "App entered background, session stay duration: ${duration}s (saved to offline cache, will report when resuming foreground)")
                // 切后台时只暂存会话时长，回到前台后再上报
                savePendingSessionStayDuration(duration)
            }

            // 切后台时，将待发队列一次性写入本地磁盘缓存
            if (AnGuo.isAgreePrivacyPolicy) {
                // This checks only privacy. While tracking is off the queues are already empty,
                // because disabling cleared them and recording is blocked.
                persistAllQueuesToDisk(activity.applicationContext)
            }
        }
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Clears the resume time for activities destroyed without a matching pause, so a stale
        // time is never reused.
        activityResumeTimes.remove(activity)
    }

    /**
     * Compose 页面级轨迹 API（进入）
     */
    fun trackPageEnter(pageName: String, pageTitle: String = "", extraInfo: String = "") {
        // Compose screens have no lifecycle callbacks here, so callers mark enter and leave
        // themselves, with the page name as the key.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        val now = System.currentTimeMillis()
        composeResumeTimes[pageName] = now
        // A blank title falls back to the predefined map, which returns the page name itself for
        // unknown names.
        reportSinglePageTrack(pageName, pageTitle.ifBlank { resolvePredefinedTitle(pageName) }, "enter", now, now, 0, extraInfo)
    }

    /**
     * Compose 页面级轨迹 API（离开）
     */
    fun trackPageLeave(pageName: String, pageTitle: String = "", extraInfo: String = "") {
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        val now = System.currentTimeMillis()
        // A leave without a recorded enter assumes the enter was 1000 ms earlier, so the reported
        // duration is 1 second.
        val enterTime = composeResumeTimes.remove(pageName) ?: (now - 1000L)
        val durationSeconds = ((now - enterTime) / 1000L).coerceAtLeast(1L)
        reportSinglePageTrack(pageName, pageTitle.ifBlank { resolvePredefinedTitle(pageName) }, "leave", enterTime, now, durationSeconds, extraInfo)
    }

    /**
     * 解析页面标题，依次适配 AGBaseActivity、AppCompatActivity 以及原生 Activity
     */
    fun resolvePageTitle(activity: Activity): String {
        // Title sources are tried in order: the base activity's own title, the action bar title,
        // the window title, and the manifest label. The predefined map is used last.
        try {
            // 优先使用 AGBaseActivity 提供的页面标题
            if (activity is AGBaseActivity) {
                // Only a non-blank value wins; a blank one moves on to the next source.
                val baseTitle = activity.getPageTitle()
                if (!baseTitle.isNullOrBlank()) {
                    return baseTitle
                }
            }

            // 其次使用 AppCompatActivity 的 ActionBar 标题
            if (activity is AppCompatActivity) {
                // Read through the support action bar, which is null when the activity has none.
                val actionBarTitle = activity.supportActionBar?.title?.toString()
                if (!actionBarTitle.isNullOrBlank()) {
                    return actionBarTitle
                }
            }

            // 兜底获取 activity 的标题，并跳过包名和应用名称
            val pm = activity.packageManager
            val rawTitle = activity.title?.toString()
            val appLabel = pm.getApplicationLabel(activity.applicationInfo)?.toString() ?: ""

            // A title equal to the package name or the app label is skipped, so an activity that
            // only inherits the app's label falls through to the next source.
            if (!rawTitle.isNullOrBlank() && rawTitle != activity.packageName && rawTitle != appLabel) {
                return rawTitle
            }

            // 从 PackageManager 中读取 Activity 声明的标签
            val activityInfo = pm.getActivityInfo(activity.componentName, 0)
            val labelStr = activityInfo.loadLabel(pm)?.toString()
            if (!labelStr.isNullOrBlank() && labelStr != activity.packageName && labelStr != appLabel) {
                return labelStr
            }
        } catch (_: Exception) {
        }

        // 回退到预定义标题映射，未识别时返回类名
        return resolvePredefinedTitle(activity.javaClass.simpleName)
    }

    /**
     * 预定义页面标题映射，未识别的页面返回原名称
     */
    fun resolvePredefinedTitle(name: String): String {
        // Listed class or screen names map to fixed strings. Any other name is returned unchanged,
        // so the result is never null.
        return when (name) {
            "LoginActivity" -> ""
            "AGLoginActivity" -> ""
            "HistoryActivity" -> ""
            "VipActivity" -> ""
            "AGVipActivity" -> ""
            "CoinScreen" -> ""
            "SceneActivity" -> ""
            "SceneScreen" -> ""
            "RouletteScreen" -> ""
            "DiceScreen" -> ""
            "DrawScreen" -> ""
            "SimpleNumberActivity" -> ""
            "SimpleNumberScreen" -> ""
            "ComplexNumberActivity" -> ""
            "ComplexNumberScreen" -> ""
            "CustomNumberActivity" -> ""
            "CustomNumberScreen" -> ""
            "SettingActivity" -> ""
            "SettingScreen" -> ""
            "AboutActivity" -> ""
            "AboutScreen" -> ""
            "FeedbackActivity" -> ""
            "FeedbackScreen" -> ""
            "PolicyAgreementActivity" -> ""
            "WebActivity" -> ""
            "AGWebActivity" -> ""
            "MainActivity" -> ""
            "MainScreen" -> ""
            "SplashActivity" -> ""
            "AGNewSplashActivity" -> ""
            "SplashPangolinActivity" -> ""
            "HistoryScreen" -> ""
            "AGAboutComposeActivity" -> ""
            "LoginScreen" -> ""
            "VipScreen" -> ""
            else -> name
        }
    }

    /**
     * 单条页面轨迹入队，待发总数达到阈值且处于前台时合批上报
     */
    fun reportSinglePageTrack(
        pageName: String,
        pageTitle: String,
        action: String = "view",
        enterTime: Long,
        leaveTime: Long,
        durationSeconds: Long,
        extraInfo: String = ""
    ) {
        // Callers outside this object hit the same switch and privacy gate as the lifecycle paths.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return

        // A page record carries the name, the resolved title, the action, both times in
        // milliseconds and the duration in seconds. extra_info is added only when it is not blank.
        val trackObj = JSONObject().apply {
            put("page_name", pageName)
            put("page_title", pageTitle)

            put("action", action)

            put("enter_time", enterTime)
            put("leave_time", leaveTime)
            put("duration_seconds", durationSeconds)
            if (extraInfo.isNotBlank()) {
                put("extra_info", extraInfo)
            }
        }

        // Same drop-oldest cap as the event queue, applied to page records independently.
        synchronized(pageTrackQueue) {
            if (pageTrackQueue.size >= MAX_EVENT_QUEUE_SIZE) {
                pageTrackQueue.removeAt(0)
            }
            pageTrackQueue.add(trackObj)
        }
        LL.d(TAG, "页面轨迹已缓冲: $pageTitle ($pageName) [$action" + "" + pageTrackQueue.size + "" + getPendingQueueSize())

        // The threshold counts both queues, and flushAllQueues sends both, so a page record can
        // trigger sending pending events too.
        if (getPendingQueueSize() >= BATCH_FLUSH_THRESHOLD && isForeground()) {
            flushAllQueues()
        }
    }

    /**
     * Report App launch, optionally with the session stay duration.
     */
    fun reportLaunch(durationSeconds: Long = 0) {
        // A launch report is never queued. It either goes out now, or only its duration survives
        // in MMKV.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        // Without the global context nothing happens, and a passed duration is not saved either.
        val context = AGBase.mContext ?: return
        // 后台不发起上报网络请求
        if (!isForeground()) {
            LL.d(TAG, "reportLaunch ignored in background (durationSeconds=$durationSeconds)")
            // 后台时若带有会话时长，将其累积到持久化存储中
            if (durationSeconds > 0) {
                savePendingSessionStayDuration(durationSeconds)
            }
            return
        }

        // Device-id lookup and payload building run on the worker rather than the calling thread.
        trackerExecutor.execute {
            try {
                // 在工作线程中再次确认前台与隐私协议状态
                if (!AnGuo.isAgreePrivacyPolicy || !isForeground()) {
                    LL.d(TAG, "reportLaunch worker ignored: app is in background or privacy not agreed")
                    return@execute
                }

                val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
                // Without a device id the task ends and nothing is sent.
                if (uniqueDeviceId.isBlank()) return@execute

                val channel = AGChannelUtils.getChannel()
                val appName = context.packageName ?: ""
                // An unknown package or a missing version name becomes an empty string instead of
                // aborting the report.
                val version = try {
                    context.packageManager.getPackageInfo(appName, 0).versionName ?: ""
                } catch (e: Exception) {
                    ""
                }
                val osVersion = Build.VERSION.RELEASE ?: ""
                val model = Build.MODEL ?: ""

                // The user id is parsed from the login params. "12345" becomes 12345, while a
                // non-numeric id, missing params or any error leave it at 0.
                var userId = 0L
                try {
                    val loginParams = AGV2UserUtils.getLoginParams()
                    if (loginParams != null && !loginParams.user_id.isNullOrEmpty()) {
                        userId = loginParams.user_id.toLongOrNull() ?: 0L
                    }
                } catch (_: Exception) {
                }

                // Stays empty if the lookup throws. An empty phone is left out of the body.
                var currentPhone = ""
                try {
                    currentPhone = AGV2UserUtils.getLoginPhone()
                } catch (_: Exception) {
                }

                val jsonBody = JSONObject().apply {
                    put("app_name", appName)
                    val appKey = PackageMappingUtils.getAppKey()
                    if (appKey.isNotBlank()) {
                        put("app_key", appKey)
                    }
                    put("platform", PackageMappingUtils.getPlatform())
                    // Identifiers are added only if privacy is still agreed and the app is still
                    // in the foreground at this moment.
                    populateDeviceIdentifiers(context, this)
                    put("user_id", userId)
                    if (currentPhone.isNotBlank()) {
                        put("phone", currentPhone)
                    }
                    put("channel", channel)
                    put("version", version)
                    put("os_version", osVersion)
                    put("model", model)
                    // duration_seconds is included only for reports that carry saved stay time.
                    if (durationSeconds > 0) {
                        put("duration_seconds", durationSeconds)
                    }
                }

                val mediaType = "application/json; charset=utf-8".toMediaType()
                val jsonPayload = jsonBody.toString()
                val body = jsonPayload.toRequestBody(mediaType)

                // The base URL is taken from the server config and joined to the endpoint path.
                val baseUrl = ServerUrlConfig.overrideGoBaseUrl.trimEnd(*charArrayOf())
                val encryptedUrl = "$baseUrl/api/v1/stat/launch"

                val request = Request.Builder()
                    .url(encryptedUrl)
                    .post(body)
                    .build()

                // enqueue returns at once, and OkHttp runs the callback on its own thread.
                AGOkHttpUtils.okHttpClient.newCall(request).enqueue(object : Callback {
                    // A failed launch report is only logged, never cached to disk, unlike event
                    // and page batches.
                    override fun onFailure(call: Call, e: IOException) {
                        LL.w(TAG, "Report launch network failed: ${e.message}")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response body whether or not the status was a success.
                        response.use {
                            if (it.isSuccessful) {
                                LL.d(TAG, "Report launch success: $appName, channel: $channel, phone: $currentPhone")
                            } else {
                                LL.w(TAG, "Report launch server response code: ${it.code}")
                            }
                        }
                    }
                })
            } catch (e: Exception) {
                LL.e(TAG, "Report launch exception: ${e.message}")
            }
        }
    }

    // ---- 标准级封装事件方法 ----
    fun trackEvent(eventName: String, params: Map<String, Any?>? = null) {
        // Shorthand that files the event under the "custom" category, without immediate sending.
        trackEvent("custom", eventName, params)
    }

    fun trackAdEvent(
        adType: String,
        action: String,
        adId: String = "",
        extra: Map<String, Any?>? = null
    ) {
        // ad_type is always present. Entries from extra are added afterwards, so they override
        // keys with the same name.
        val params = mutableMapOf<String, Any?>(
            "ad_type" to adType
        )
        if (adId.isNotBlank()) params[""] = adId
        extra?.let { params.putAll(it) }
        // Only the "click" action is sent immediately; other ad actions wait for batching.
        trackEvent("", "" + action, params, immediate = action == "click")
    }

    /**
     * The event name is "update_" plus the action. Blank versions are left out of the params.
     */
    fun trackUpdateEvent(
        action: String,
        currentVersion: String = "",
        targetVersion: String = "",
        extra: Map<String, Any?>? = null,
        immediate: Boolean = false
    ) {
        val params = mutableMapOf<String, Any?>()
        if (currentVersion.isNotBlank()) params["current_version"] = currentVersion
        if (targetVersion.isNotBlank()) params["target_version"] = targetVersion
        extra?.let { params.putAll(it) }
        trackEvent("upgrade", "update_$action", params, immediate)
    }

    /**
     * VIP events default to immediate sending. A price of 0.0 or less is omitted, and extra
     * entries override the fixed keys.
     */
    fun trackVipEvent(
        action: String,
        goodsId: String = "",
        price: Double = 0.0,
        payType: String = "",
        extra: Map<String, Any?>? = null,
        immediate: Boolean = true
    ) {
        val params = mutableMapOf<String, Any?>()
        if (goodsId.isNotBlank()) params["goods_id"] = goodsId
        if (price > 0) params["price"] = price
        if (payType.isNotBlank()) params["pay_type"] = payType
        extra?.let { params.putAll(it) }
        trackEvent("vip", "vip_$action", params, immediate)
    }

    /**
     * Points events are never immediate. Zero points are omitted, while negative values are kept.
     */
    fun trackPointsEvent(
        action: String,
        points: Int = 0,
        reason: String = "",
        extra: Map<String, Any?>? = null
    ) {
        val params = mutableMapOf<String, Any?>()
        if (points != 0) params["points"] = points
        if (reason.isNotBlank()) params["reason"] = reason
        extra?.let { params.putAll(it) }
        trackEvent("points", "points_$action", params, immediate = false)
    }

    /**
     * Auth events default to immediate sending. The name is "auth_" plus the action, and method is
     * omitted when blank.
     */
    fun trackAuthEvent(
        action: String,
        method: String = "",
        extra: Map<String, Any?>? = null,
        immediate: Boolean = true
    ) {
        val params = mutableMapOf<String, Any?>()
        if (method.isNotBlank()) params["method"] = method
        extra?.let { params.putAll(it) }
        trackEvent("auth", "auth_$action", params, immediate)
    }
    /**
     * 合并网络上报调度。
     * 前台且协议同意状态下，依次上报 PageTrack 与 Event 两个队列；否则直接返回。
     */
    fun flushAllQueues() {
        // Page tracks are taken first, then events. Each inner flush repeats its own checks.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy || !isForeground()) return
        flushPageTrackQueue()
        flushEventQueue()
    }

    /**
     * 取出页面轨迹队列并合批上报
     */
    fun flushPageTrackQueue() {
        // The switch and privacy gate is repeated because this method is public and can be called
        // directly.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        val context = AGBase.mContext ?: return
        // 后台不触发网络请求，改为写入磁盘缓存
        if (!isForeground()) {
            LL.d(TAG, "flushPageTrackQueue called in background, persisting to offline disk")
            // In the background, both queues go to disk, not only the page-track queue.
            persistAllQueuesToDisk(context)
            return
        }

        // The copy is taken and the queue cleared inside one lock, so each record is sent by only
        // one flush. An empty queue returns without scheduling any work.
        val tracks: List<JSONObject>
        synchronized(pageTrackQueue) {
            if (pageTrackQueue.isEmpty()) return
            tracks = ArrayList(pageTrackQueue)
            pageTrackQueue.clear()
        }

        trackerExecutor.execute {
            postPageTracksWithFallback(context, tracks)
        }
    }

    /**
     * Runs on the worker, either for a fresh batch or for a batch read back from a cache file.
     */
    private fun postPageTracksWithFallback(context: Context, tracks: List<JSONObject>) {
        if (!AnGuo.isAgreePrivacyPolicy) return
        // 执行网络请求前再次确认处于前台，否则写入离线缓存
        if (!isForeground()) {
            LL.d(TAG, "postPageTracksWithFallback called in background, saving ${tracks.size} tracks to offline disk")
            saveOfflinePageTracks(context, tracks)
            return
        }
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        // A blank device id returns without posting the batch or caching it.
        if (uniqueDeviceId.isBlank()) return

        try {
            val appName = context.packageName ?: ""
            var userId = 0L
            try {
                val loginParams = AGV2UserUtils.getLoginParams()
                if (loginParams != null && !loginParams.user_id.isNullOrEmpty()) {
                    userId = loginParams.user_id.toLongOrNull() ?: 0L
                }
            } catch (_: Exception) {
            }

            var currentPhone = ""
            try {
                currentPhone = AGV2UserUtils.getLoginPhone()
            } catch (_: Exception) {
            }

            // Records are sent in queue order inside one array.
            val tracksArr = JSONArray().apply {
                for (track in tracks) {
                    put(track)
                }
            }

            // The page-track body has the same identity fields as the event body, but no channel,
            // version, OS or model fields.
            val jsonBody = JSONObject().apply {
                put("app_name", appName)
                val appKey = PackageMappingUtils.getAppKey()
                if (appKey.isNotBlank()) {
                    put("app_key", appKey)
                }
                put("platform", PackageMappingUtils.getPlatform())
                populateDeviceIdentifiers(context, this)
                put("user_id", userId)
                if (currentPhone.isNotBlank()) {
                    put("phone", currentPhone)
                }
                put("tracks", tracksArr)
            }

            val mediaType = "application/json; charset=utf-8".toMediaType()
            val jsonPayload = jsonBody.toString()
            val body = jsonPayload.toRequestBody(mediaType)

            val baseUrl = ServerUrlConfig.overrideGoBaseUrl.trimEnd(*charArrayOf())
            val encryptedUrl = "$baseUrl/api/v1/stat/page_track"

            val request = Request.Builder()
                .url(encryptedUrl)
                .post(body)
                .build()

            // A network failure, a non-2xx status, or an exception while building the request all
            // write the whole batch to a new cache file, to be retried on a later foreground
            // return.
            AGOkHttpUtils.okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LL.w(TAG, "Flush page tracks network failed: ${e.message}, saving ${tracks.size} to offline disk")
                    saveOfflinePageTracks(context, tracks)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) {
                            LL.d(TAG, "Flush page tracks success: count=${tracks.size}")
                        } else {
                            LL.w(TAG, "Flush page tracks response code: ${it.code}, saving to offline disk")
                            saveOfflinePageTracks(context, tracks)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            LL.e(TAG, "Flush page tracks exception: ${e.message}")
            saveOfflinePageTracks(context, tracks)
        }
    }

    /**
     * 取出事件队列并合批上报
     */
    fun flushEventQueue() {
        // Mirrors flushPageTrackQueue for the event queue, including persisting both queues when
        // in the background.
        if (!trackingEnabledFlag.get() || !AnGuo.isAgreePrivacyPolicy) return
        val context = AGBase.mContext ?: return
        // 后台不触发网络请求，改为写入磁盘缓存
        if (!isForeground()) {
            LL.d(TAG, "flushEventQueue called in background, persisting to offline disk")
            persistAllQueuesToDisk(context)
            return
        }

        // Copied and cleared under one lock so concurrent flushes never send the same event twice.
        // An empty queue returns early.
        val events: List<JSONObject>
        synchronized(eventQueue) {
            if (eventQueue.isEmpty()) return
            events = ArrayList(eventQueue)
            eventQueue.clear()
        }

        trackerExecutor.execute {
            postEventsWithFallback(context, events)
        }
    }

    /**
     * Runs on the worker, for live batches and for batches replayed from cache files.
     */
    private fun postEventsWithFallback(context: Context, events: List<JSONObject>) {
        if (!AnGuo.isAgreePrivacyPolicy) return
        // 执行网络请求前再次确认处于前台，否则写入离线缓存
        if (!isForeground()) {
            // Leaving the foreground between queuing and running sends the batch to disk instead
            // of the network.
            LL.d(TAG, "postEventsWithFallback called in background, saving ${events.size} events to offline disk")
            saveOfflineEvents(context, events)
            return
        }
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        // A blank device id returns without posting the batch or caching it.
        if (uniqueDeviceId.isBlank()) return

        try {
            val appName = context.packageName ?: ""
            var userId = 0L
            try {
                val loginParams = AGV2UserUtils.getLoginParams()
                if (loginParams != null && !loginParams.user_id.isNullOrEmpty()) {
                    userId = loginParams.user_id.toLongOrNull() ?: 0L
                }
            } catch (_: Exception) {
            }

            var currentPhone = ""
            try {
                currentPhone = AGV2UserUtils.getLoginPhone()
            } catch (_: Exception) {
            }

            // Channel, version, OS and model are looked up for each batch, not cached.
            val channel = AGChannelUtils.getChannel()
            val version = try {
                context.packageManager.getPackageInfo(appName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            val osVersion = Build.VERSION.RELEASE ?: ""
            val model = Build.MODEL ?: ""

            // Events are sent in queue order inside one array.
            val eventsArr = JSONArray().apply {
                for (ev in events) {
                    put(ev)
                }
            }

            val jsonBody = JSONObject().apply {
                put("app_name", appName)
                val appKey = PackageMappingUtils.getAppKey()
                if (appKey.isNotBlank()) {
                    put("app_key", appKey)
                }
                put("platform", PackageMappingUtils.getPlatform())
                populateDeviceIdentifiers(context, this)
                put("user_id", userId)
                if (currentPhone.isNotBlank()) {
                    put("phone", currentPhone)
                }
                put("channel", channel)
                put("version", version)
                put("os_version", osVersion)
                put("model", model)
                put("events", eventsArr)
            }

            val mediaType = "application/json; charset=utf-8".toMediaType()
            val jsonPayload = jsonBody.toString()
            val body = jsonPayload.toRequestBody(mediaType)

            val baseUrl = ServerUrlConfig.overrideGoBaseUrl.trimEnd(*charArrayOf())
            val encryptedUrl = "$baseUrl/api/v1/stat/event"

            val request = Request.Builder()
                .url(encryptedUrl)
                .post(body)
                .build()

            // A network failure or a non-2xx status writes the batch to a new cache file. A 2xx
            // status only logs.
            AGOkHttpUtils.okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LL.w(TAG, "Flush events network failed: ${e.message}, saving ${events.size} to offline disk")
                    saveOfflineEvents(context, events)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) {
                            LL.d(TAG, "Flush events success: count=${events.size}")
                        } else {
                            LL.w(TAG, "Flush events response error code: ${it.code}, saving to offline disk")
                            saveOfflineEvents(context, events)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            LL.e(TAG, "Flush events exception: ${e.message}")
            // Failures while building the request are also cached, so the batch is not lost.
            saveOfflineEvents(context, events)
        }
    }

    // ---- 断网降级持久化暂存方案 ----
    internal fun saveOfflineEvents(context: Context, events: List<JSONObject>) {
        // An empty list does not create a file.
        if (events.isEmpty()) return
        // Writing on the worker keeps file creation in the same order as the posts and replays.
        trackerExecutor.execute {
            try {
                // Both event and page-track files share this one folder under the app's files
                // directory.
                val cacheDir = File(context.filesDir, "ag_tracker_offline")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                val files = cacheDir.listFiles { f -> f.extension == "json" } ?: emptyArray()
                // When the listed .json files reach MAX_OFFLINE_FILES, the oldest one by
                // modification time is deleted before the new file is written.
                if (files.size >= MAX_OFFLINE_FILES) {
                    val oldestFile = files.sortedBy { it.lastModified() }.firstOrNull()
                    oldestFile?.delete()
                }

                val arrayBody = JSONArray()
                for (obj in events) {
                    arrayBody.put(obj)
                }

                // The millisecond timestamp in the file name keeps the names distinct. The reader
                // accepts any .json file that does not start with "pagetracks_".
                val file = File(cacheDir, "events_${System.currentTimeMillis()}.json")
                file.writeText(arrayBody.toString())
                LL.d(TAG, "Saved ${events.size} offline events to disk: ${file.name}")
            } catch (e: Exception) {
                LL.w(TAG, "Failed to save offline events: ${e.message}")
            }
        }
    }

    /**
     * 前台时读取离线缓存目录并补发离线事件
     */
    fun flushOfflinePendingEvents(context: Context) {
        // This checks only privacy, not the tracking switch.
        if (!AnGuo.isAgreePrivacyPolicy) return
        // 后台不补发离线数据
        if (!isForeground()) {
            LL.d(TAG, "flushOfflinePendingEvents ignored in background")
            return
        }
        // The device id is checked before any work is queued. When it is blank, no file is read or
        // deleted.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        if (uniqueDeviceId.isBlank()) return

        trackerExecutor.execute {
            try {
                val cacheDir = File(context.filesDir, "ag_tracker_offline")
                if (!cacheDir.exists()) return@execute

                // 页面轨迹缓存文件由 flushOfflinePendingPageTracks 处理
                val files = cacheDir.listFiles { f -> !f.name.startsWith("pagetracks_") && f.extension == "json" } ?: return@execute
                if (files.isEmpty()) return@execute

                LL.d(TAG, "Found ${files.size} offline event files, preparing to flush")
                // Files are replayed oldest first, so batches go out roughly in the order they
                // were recorded.
                val sortedFiles = files.sortedBy { it.lastModified() }

                for (file in sortedFiles) {
                    val content = file.readText()
                    // Empty files are deleted without being sent.
                    if (content.isBlank()) {
                        file.delete()
                        continue
                    }

                    // Malformed JSON throws. The catch below then ends the whole loop, so that
                    // file and any later files stay on disk.
                    val jsonArray = JSONArray(content)
                    val events = mutableListOf<JSONObject>()
                    for (i in 0 until jsonArray.length()) {
                        events.add(jsonArray.getJSONObject(i))
                    }

                    // The file is deleted before posting. If the post fails,
                    // postEventsWithFallback writes the batch to a new file, so it is not lost and
                    // not sent twice.
                    file.delete()

                    if (events.isNotEmpty()) {
                        // Called directly rather than queued, because this code already runs on
                        // the worker.
                        postEventsWithFallback(context, events)
                    }
                }
            } catch (e: Exception) {
                LL.w(TAG, "Error flushing offline events: ${e.message}")
            }
        }
    }

    /**
     * Mirrors saveOfflineEvents, but names the file with the "pagetracks_" prefix that the replay
     * methods filter on.
     */
    internal fun saveOfflinePageTracks(context: Context, tracks: List<JSONObject>) {
        if (tracks.isEmpty()) return
        trackerExecutor.execute {
            try {
                val cacheDir = File(context.filesDir, "ag_tracker_offline")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }

                // Only page-track files are counted here, so the oldest-file removal affects only
                // page-track files.
                val files = cacheDir.listFiles { f -> f.name.startsWith("pagetracks_") && f.extension == "json" } ?: emptyArray()
                if (files.size >= MAX_OFFLINE_FILES) {
                    val oldestFile = files.sortedBy { it.lastModified() }.firstOrNull()
                    oldestFile?.delete()
                }

                val arrayBody = JSONArray()
                for (obj in tracks) {
                    arrayBody.put(obj)
                }

                val file = File(cacheDir, "pagetracks_${System.currentTimeMillis()}.json")
                file.writeText(arrayBody.toString())
                LL.d(TAG, "Saved ${tracks.size} offline page tracks to disk: ${file.name}")
            } catch (e: Exception) {
                LL.w(TAG, "Failed to save offline page tracks: ${e.message}")
            }
        }
    }

    /**
     * Called only from the delayed foreground task in onActivityStarted, after event replay has
     * been queued. The worker runs it after the event replay.
     */
    fun flushOfflinePendingPageTracks(context: Context) {
        if (!AnGuo.isAgreePrivacyPolicy) return
        // 后台不补发离线页面轨迹
        if (!isForeground()) {
            LL.d(TAG, "flushOfflinePendingPageTracks ignored in background")
            return
        }
        // A blank device id returns before any file is read or deleted.
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        if (uniqueDeviceId.isBlank()) return

        trackerExecutor.execute {
            try {
                val cacheDir = File(context.filesDir, "ag_tracker_offline")
                if (!cacheDir.exists()) return@execute

                val files = cacheDir.listFiles { f -> f.name.startsWith("pagetracks_") && f.extension == "json" } ?: return@execute
                if (files.isEmpty()) return@execute

                LL.d(TAG, "Found ${files.size} offline page track files, preparing to flush")
                val sortedFiles = files.sortedBy { it.lastModified() }

                // Files are read oldest first. A blank file is removed, and a malformed one stops
                // the loop through the catch.
                for (file in sortedFiles) {
                    val content = file.readText()
                    if (content.isBlank()) {
                        file.delete()
                        continue
                    }

                    val jsonArray = JSONArray(content)
                    val tracks = mutableListOf<JSONObject>()
                    for (i in 0 until jsonArray.length()) {
                        tracks.add(jsonArray.getJSONObject(i))
                    }

                    // Deleting before posting relies on postPageTracksWithFallback to write a new
                    // file if the batch fails.
                    file.delete()

                    if (tracks.isNotEmpty()) {
                        postPageTracksWithFallback(context, tracks)
                    }
                }
            } catch (e: Exception) {
                LL.w(TAG, "Error flushing offline page tracks: ${e.message}")
            }
        }
    }

    /**
     * 向请求体写入 device_id / android_id / oaid / widevine_id
     * 仅在已同意隐私协议且处于前台时写入
     */
    private fun populateDeviceIdentifiers(context: Context, jsonBody: JSONObject) {
        // Checked again at build time because it runs on the worker, after the state may have
        // changed.
        if (!AnGuo.isAgreePrivacyPolicy || !isForeground()) return
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        // The other identifiers are added only when the device id is present, and each one only
        // when it is not blank.
        if (uniqueDeviceId.isNotBlank()) {
            jsonBody.put("device_id", uniqueDeviceId)

            val androidId = DeviceUtils.getRawAndroidId(context)
            val oaid = DeviceUtils.getRawOAID(context)
            val widevineId = DeviceUtils.getRawWidevineId()

            if (androidId.isNotBlank()) {
                jsonBody.put("android_id", androidId)
            }
            if (oaid.isNotBlank()) {
                jsonBody.put("oaid", oaid)
            }
            if (widevineId.isNotBlank()) {
                jsonBody.put("widevine_id", widevineId)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
