package com.norbelia.text

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.work.impl.WorkManagerImpl
import com.norbelia.total.AnGuo
import com.norbelia.total.tracker.AppTracker
import com.tencent.mmkv.MMKV
import server.Backend
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app as the tests and the start command run it: a debug build whose base-URL setting
 * (`ag_custom_base_url`, honoured by AnGuo.init in debug mode) points at the backend replacement on
 * this machine. Everything else is App itself.
 */
class TestApp : App() {
    /** WorkManager's startup provider starts it once a process: each test's app is a new start. */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    override fun onCreate() {
        freshProcess()
        Screen.freshCompose()
        applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        MMKV.initialize(this)
        MMKV.defaultMMKV().encode("ag_custom_base_url", Backend.start())
        super.onCreate()
    }

    /**
     * Robolectric keeps one class loader for all tests, so each test's App would meet the state an
     * earlier test's process left: give the once-per-process state back its start values.
     */
    private fun freshProcess() {
        field(AnGuo, "isSdkInitialized").setBoolean(AnGuo, false)
        (field(AnGuo, "pendingInitCallbacks").get(AnGuo) as MutableList<*>).clear()
        (field(AppTracker, "initialized").get(AppTracker) as AtomicBoolean).set(false)
        (field(AppTracker, "trackingEnabledFlag").get(AppTracker) as AtomicBoolean).set(true)
        (field(AppTracker, "startedActivityCount").get(AppTracker) as AtomicInteger).set(0)
        field(AppTracker, "lastBackgroundTime").setLong(AppTracker, 0L)
    }

    private fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
}
