package com.norbelia.text.text2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.norbelia.text.Screen
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Compose presses the text2 tests need beyond Screen's: the first pressable match, lists that scroll, sliders. */
object Text2Ui {
    /** Semantics nodes of the top window's Compose views (the pages below it are not the user's to press). */
    private fun nodes(): List<SemanticsNode> = Screen.windows().lastOrNull()?.let { w ->
        Screen.composeRoots(w).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }.orEmpty()

    private fun shows(n: SemanticsNode, label: String) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)

    /** Presses the first node of the top window showing [label] that is pressable itself or through a parent. */
    fun click(label: String): Boolean {
        for (node in nodes().filter { shows(it, label) }) {
            var n: SemanticsNode? = node
            while (n != null) {
                val action = n.config.getOrNull(SemanticsActions.OnClick)?.action
                if (action != null) { action(); Screen.idle(); return true }
                n = n.parent
            }
        }
        return false
    }

    /** Scrolls the topmost list, item by item, until a text matching [match] is composed; returns that text. */
    fun scrollTo(match: (String) -> Boolean): String? {
        fun found() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.firstOrNull(match)
        found()?.let { return it }
        val list = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: return null
        val rows = list.config.getOrNull(SemanticsProperties.CollectionInfo)?.rowCount?.takeIf { it > 0 } ?: 50
        for (i in 0 until rows) {
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action?.invoke(i) }.isFailure) return null
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found()?.let { return it }
        }
        return null
    }

    fun scrollTo(label: String): Boolean = scrollTo { it == label } != null

    /** Moves the [index]th slider of the top window to [value], as a drag that ends there would. */
    fun slide(index: Int, value: Float): Boolean {
        val slider = nodes().filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }.getOrNull(index) ?: return false
        val done = slider.config[SemanticsActions.SetProgress].action?.invoke(value) ?: false
        Screen.idle()
        return done
    }
}

/** Signs a new server user in as the app keeps a sign-in (token and user info); [vipDays] > 0 makes it a VIP. */
fun text2Login(vipDays: Long = 0): server.User {
    val user = server.Accounts.create(phone = "1380013" + (1000 + server.Accounts.users.size))
    if (vipDays > 0) server.Accounts.extendVip(user, vipDays * 86400)
    com.norbelia.total.bean.TokenManager.setToken(server.Accounts.issueToken(user))
    val gson = com.google.gson.Gson()
    com.norbelia.total.utils.AGV2UserUtils.saveLoginParams(
        gson.fromJson(gson.toJson(server.Accounts.info(user, "")), com.norbelia.total.bean.AGV2UserInfo::class.java)
    )
    return user
}

/** The settings list as the More page's "Cloud and multi device sync" entry opens it. */
fun text2OpenSettingsList(): com.norbelia.text.activity.setting.SettingActivityCompose {
    val main = Screen.launch(com.norbelia.text.activity.MainActivity::class.java)
    main._bottomNav.selectedItemId = com.norbelia.text.R.id.nav_more
    Screen.idle()
    org.junit.Assert.assertTrue(Text2Ui.scrollTo("Cloud and multi device sync") && Text2Ui.click("Cloud and multi device sync"))
    return Screen.follow() as com.norbelia.text.activity.setting.SettingActivityCompose
}

/**
 * WorkManager's own test instance in place of the one the startup provider made for this test's app:
 * its bookkeeping runs on the calling thread, and work whose constraints or delays are unmet runs only
 * when the test's [androidx.work.testing.TestDriver] says they are met.
 */
fun text2WorkManager() {
    androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(org.robolectric.RuntimeEnvironment.getApplication())
}

/** The sync engine's own store, where it keeps clocks, snapshots and what is pending. */
fun text2SyncStore(): com.tencent.mmkv.MMKV {
    val getter = com.norbelia.text.sync.LoroSyncEngine::class.java.getDeclaredMethod("getMmkv").apply { isAccessible = true }
    return getter.invoke(com.norbelia.text.sync.LoroSyncEngine) as com.tencent.mmkv.MMKV
}

/** The sync engine keeps its store for the whole process: each test starts it empty. */
fun text2ResetSyncEngine() = text2SyncStore().clearAll()
