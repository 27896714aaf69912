package com.norbelia.text

import android.content.pm.ApplicationInfo
import com.norbelia.total.AnGuo
import com.tencent.mmkv.MMKV
import server.Backend

/**
 * The app as the tests and the start command run it: a debug build whose base-URL setting
 * (`ag_custom_base_url`, honoured by AnGuo.init in debug mode) points at the backend replacement on
 * this machine. Everything else is App itself.
 */
class TestApp : App() {
    override fun onCreate() {
        freshProcess()
        applicationInfo.flags = applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        MMKV.initialize(this)
        MMKV.defaultMMKV().encode("ag_custom_base_url", Backend.start())
        super.onCreate()
    }

    /** Robolectric keeps one class loader for all tests: give AnGuo's once-per-process state back its start values. */
    private fun freshProcess() {
        AnGuo::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.setBoolean(AnGuo, false)
        (AnGuo::class.java.getDeclaredField("pendingInitCallbacks").apply { isAccessible = true }.get(AnGuo) as MutableList<*>).clear()
    }
}
