package com.norbelia.text.text2

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.norbelia.text.Screen
import com.norbelia.text.activity.CheckAndPullLatestRemote
import com.norbelia.text.activity.DocumentActivity
import com.norbelia.text.activity.ModernDocumentEditFragment
import com.norbelia.text.sync.LoroSyncEngine
import com.norbelia.text.sync.LoroSyncManager
import com.norbelia.text.sync.TextSyncWorker
import com.norbelia.text.sync.model.DocDeltaItem
import com.norbelia.text.util.AppSettings
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Backend
import server.SyncRoutes
import server.User
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** J16: cloud sync of the notebook, turned on in the settings list, against the server's sync routes. */
@RunWith(RobolectricTestRunner::class)
class Text2SyncTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notebook get() = AppSettings(app).notebookDirectory.apply { mkdirs() }
    private val editors = mutableListOf<ActivityController<DocumentActivity>>()

    @Before
    fun setUp() {
        Backend.reset()
        MMKV.defaultMMKV().encode("agree_privacy", true)
        text2WorkManager()
        text2ResetSyncEngine()
    }

    @After
    fun tearDown() {
        editors.forEach { runCatching { it.pause().stop().destroy() } }
        Screen.finishAll()
    }

    private fun periodicSync() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(TextSyncWorker.UNIQUE_PERIODIC_WORK_NAME).get()

    /** Opens [file] in the editor as the notebook does; the controller lets the test leave it without closing it. */
    private fun edit(file: File): ModernDocumentEditFragment {
        val c = Robolectric.buildActivity(DocumentActivity::class.java,
            Intent(app, DocumentActivity::class.java).putExtra(DocumentActivity.EXTRA_PATH, file.absolutePath)).setup()
        editors += c
        Screen.idle()
        return c.get().supportFragmentManager.fragments.filterIsInstance<ModernDocumentEditFragment>().single()
    }

    /** What the editor page reports when the user types [text]. */
    private fun type(editor: ModernDocumentEditFragment, text: String) {
        val bridge = shadowOf(editor.webview).getJavascriptInterface(ModernDocumentEditFragment.JS_INTERFACE_NAME)
        bridge.javaClass.getMethod("onContentChanged", String::class.java).apply { isAccessible = true }.invoke(bridge, text)
        Screen.idle()
    }

    /** Another device of [user] pushes [text] for [path] over the sync API, after what the server holds. */
    private fun pushFromTablet(user: User, path: String, text: String) {
        val vv = SyncRoutes.space(user).docs[path]?.vv.orEmpty() + ("tablet" to 9L)
        val body = com.google.gson.Gson().toJson(mapOf("deviceId" to "tablet", "deltas" to listOf(mapOf(
            "filePath" to path, "deltaBase64" to Base64.getEncoder().encodeToString(text.toByteArray()),
            "versionVectorJson" to com.google.gson.Gson().toJson(vv), "contentHash" to SyncRoutes.sha256(text),
            "isDeleted" to false, "patchType" to "snapshot"))))
        val c = URL(Backend.baseUrl + "api/v2/text/sync/push").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer " + server.Accounts.issueToken(user))
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, c.responseCode)
        c.inputStream.close()
    }

    private fun serverText(user: User, path: String) = SyncRoutes.space(user).docs[path]?.content

    @Test
    fun j16_turnedOnEditsArePushedRemoteChangesPulledAndRolledBack() {
        val user = text2Login()
        val note = File(notebook, "plan.md").apply { writeText("draft") }
        text2OpenSettingsList()
        assertTrue(periodicSync().isEmpty())                       // sync off: nothing scheduled
        assertTrue(Text2Ui.click("Cloud and multi device sync"))   // the switch: schedules and syncs at once
        assertTrue(AppSettings(app).isCloudSyncEnabled)
        assertEquals(WorkInfo.State.ENQUEUED, periodicSync().single().state)
        assertTrue(Screen.idle(10000) { serverText(user, "plan.md") == "draft" })
        Screen.finishAll()

        val todo = File(notebook, "todo.md").apply { writeText("milk") }   // written while no push ran, and the tablet's note:
        pushFromTablet(user, "inbox.md", "from the tablet")        // the scheduled worker, its constraints met, syncs both
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(periodicSync().single().id)
        assertTrue(Screen.idle(10000) { serverText(user, todo.name) == "milk" && File(notebook, "inbox.md").run { exists() && readText() == "from the tablet" } })

        val editor = edit(note)                                    // typed, then left: saved and pushed
        type(editor, "draft, edited")
        editors.last().pause().stop()
        assertTrue(Screen.idle(10000) { serverText(user, "plan.md") == "draft, edited" })
        assertEquals("draft, edited", note.readText())

        pushFromTablet(user, "plan.md", "from the tablet")         // opened again: the other device's text is pulled
        val again = edit(note)
        assertTrue(Screen.idle(10000) { again.document.content == "from the tablet" })
        assertEquals("from the tablet", note.readText())

        val history = runBlocking { LoroSyncManager.fetchHistory(note) }
        assertEquals(listOf("from the tablet", "draft, edited", "draft").map { SyncRoutes.sha256(it) }, history.map { it.contentHash })
        assertTrue(runBlocking { LoroSyncManager.rollbackToHistory(note, history.last().contentHash) })
        assertEquals("draft", note.readText())
        assertEquals("draft", serverText(user, "plan.md"))

        text2OpenSettingsList()
        assertTrue(Text2Ui.click("Get more storage"))          // storage packages: a user without VIP is asked to open VIP
        assertTrue(Screen.texts(Screen.windows().takeLast(1)).contains("Get VIP to remove ads"))
        assertTrue(Screen.click("Cancel"))
        assertFalse(Screen.texts().any { it.endsWith(" points)") })
        assertTrue(Text2Ui.click("Cloud and multi device sync"))   // off: the schedule is cancelled
        assertFalse(AppSettings(app).isCloudSyncEnabled)
        assertEquals(WorkInfo.State.CANCELLED, periodicSync().single().state)
    }

    @Test
    fun j16_quotaHashCheckDeltaApplyAndTypingGuard() {
        val user = text2Login()
        AppSettings(app).isCloudSyncEnabled = true
        File(notebook, "small.md").apply { writeText("small") }.let(LoroSyncManager::onFileSaved)
        File(notebook, "huge.md").apply { writeText("x".repeat(3 * 1024 * 1024)) }.let(LoroSyncManager::onFileSaved)   // over a free account's 2 MB a file
        val sync = runBlocking { LoroSyncManager.performSyncWithResult() }
        assertTrue(sync.success)
        assertEquals(1, sync.pushedCount)
        assertEquals("small", serverText(user, "small.md"))
        assertNull(serverText(user, "huge.md"))                  // refused: still pending here, unlike the pushed one
        assertEquals(listOf("pending_delta_huge.md"), text2SyncStore().allKeys()!!.filter { it.startsWith("pending_delta_") })
        assertEquals(1, LoroSyncEngine.cachedQuota.usedFiles)

        // hash check: the same text makes no new delta; a change advances this device's clock
        assertNull(LoroSyncEngine.onLocalFileModified("small.md", "small"))
        val clock = LoroSyncEngine.getVersionVector("small.md")[LoroSyncEngine.deviceId]!!
        assertEquals(clock + 1, LoroSyncEngine.onLocalFileModified("small.md", "small!")!!.let {
            org.json.JSONObject(it.versionVectorJson).getLong(LoroSyncEngine.deviceId) })

        // delta apply: a patch on the last synced text; no patch without a base; local edits kept against an unchanged remote
        val ops = android.util.Base64.encodeToString(
            """[{"op":"retain","len":5},{"op":"insert","text":" note"}]""".toByteArray(), android.util.Base64.NO_WRAP)
        val patch = DocDeltaItem(filePath = "small.md", deltaBase64 = ops, versionVectorJson = "{\"tablet\":1}", patchType = "patch")
        assertEquals("small note!", LoroSyncEngine.applyRemoteDelta(patch, notebook))
        assertNull(LoroSyncEngine.applyRemoteDelta(patch.copy(filePath = "new.md"), notebook))
        File(notebook, "small.md").writeText("mine")
        val same = android.util.Base64.encodeToString("small note!".toByteArray(), android.util.Base64.NO_WRAP)
        assertEquals("mine", LoroSyncEngine.applyRemoteDelta(DocDeltaItem(filePath = "small.md", deltaBase64 = same, versionVectorJson = "{}"), notebook))

        // while the user types, a pulled text is not put into the editor
        val note = File(notebook, "typing.md").apply { writeText("start") }
        runBlocking { LoroSyncManager.performSyncWithResult() }
        val editor = edit(note)
        type(editor, "typing now")
        pushFromTablet(user, "typing.md", "remote text")
        val job = editor.viewLifecycleOwner.lifecycleScope.launch { CheckAndPullLatestRemote(note, editor)() }
        assertTrue(Screen.idle(10000) { job.isCompleted })
        assertEquals("typing now", editor.document.content)
    }

    @Test
    fun j16_aFileDeletedThenWrittenAgainTakesTheOtherDevicesEdit() {
        val user = text2Login()
        AppSettings(app).isCloudSyncEnabled = true
        val memo = File(notebook, "memo.md").apply { writeText("one") }
        assertTrue(runBlocking { LoroSyncManager.performSyncWithResult() }.success)
        memo.delete()                                              // deleted here: the sync confirms its tombstone
        assertTrue(runBlocking { LoroSyncManager.performSyncWithResult() }.success)
        assertTrue(SyncRoutes.space(user).docs.getValue("memo.md").deleted)
        pushFromTablet(user, "memo.md", "from the tablet")         // the tablet brings it back, and so does this device
        memo.writeText("two")
        assertTrue(runBlocking { LoroSyncManager.performSyncWithResult() }.success)
        assertEquals("from the tablet", memo.takeIf { it.exists() }?.readText())
    }
}
