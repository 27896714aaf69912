package com.norbelia.text

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.awaitCancellation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The host's part for tests and the start command: run activities, read and press what a screen shows. */
object Screen {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val created = mutableSetOf<Activity>()   // finished in onCreate: never started

    /**
     * All tests share one main thread, so Compose's main dispatcher and the Choreographer outlive a
     * test: a dispatch or frame they had scheduled went with the old looper queue but still counts as
     * pending, and a new test's Choreographer is not the one the dispatcher posts to, so nothing would
     * recompose. Binds the dispatcher to this test's Choreographer, clears those marks and schedules
     * both again (TestApp does this as each test's app starts). Windows' recomposers hold back
     * endless animations ([NoEndlessAnimation]).
     */
    @OptIn(InternalComposeUiApi::class)
    fun freshCompose() {
        WindowRecomposerPolicy.setFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(NoEndlessAnimation)
        })
        val choreographer = Choreographer.getInstance()
        Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }
            .setBoolean(choreographer, false)
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val cls = AndroidUiDispatcher::class.java
        fun field(name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)!!) {
            field("choreographer").set(dispatcher, choreographer)
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.frameClock.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }
            .set(dispatcher.frameClock, choreographer)
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { })
        cls.getMethod("postFrameCallback\$ui", Choreographer.FrameCallback::class.java)
            .invoke(dispatcher, Choreographer.FrameCallback { })
    }

    /**
     * An endless animation (a popup's watch on its place, a spinning progress) asks for a frame in
     * every frame, and a frame here runs at once, so the main looper would never be idle: as
     * Compose's own test rule does, such animations wait (until their composable leaves) instead.
     */
    private object NoEndlessAnimation : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** Lets the main thread and the app's background work run until [done] holds (or the time is up). */
    fun idle(timeoutMs: Long = 10000, done: () -> Boolean = { true }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            reapFinished()
            windows().forEach { layOut(it) }
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Like [idle], but the main thread's clock moves on [stepMs] each pass, so delays and frames run too. */
    fun waitFor(timeoutMs: Long = 10000, stepMs: Long = 50, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (idle(0, done)) return true
            Thread.sleep(10)
        }
        return done()
    }

    /** Compose lays out a lazy list's new items when the window draws, and nothing draws here. */
    private fun layOut(v: View) {
        if (v is ViewRootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    /**
     * Android destroys an activity once it has finished, after the activity it started is up: so
     * does the host here (nothing is reaped while a started activity waits for [follow]).
     */
    private fun reapFinished() {
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) return
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
            runCatching { if (it.get() in created) it.destroy() else it.pause().stop().destroy() }
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T {
        // As Android does, an activity that finishes in onCreate is never started or resumed.
        val c = Robolectric.buildActivity(cls, intent).create()
        if (!c.get().isFinishing) c.start().postCreate(null).resume().visible() else created += c.get()
        controllers += c
        idle()
        return c.get()
    }

    /** Starts what the app asked Android to start (the host's job), newest first; returns the last one. */
    fun follow(max: Int = 5): Activity? {
        var last: Activity? = null
        repeat(max) {
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return last
            @Suppress("UNCHECKED_CAST")
            last = launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        }
        return last
    }

    /** Every window's root view, the activity's and any dialog's or popup's, top one last. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The visible text of all windows: TextViews and Compose text, in drawing order. */
    fun texts(roots: List<View> = windows()): List<String> = roots.flatMap { textsOf(it) }

    /** The Compose views shown under [v]. */
    fun composeRoots(v: View): List<ViewRootForTest> = when {
        !v.isShown -> emptyList()
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textsOf(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Presses the topmost thing showing [label] (a view or a Compose node), as a user's tap would. */
    fun click(label: String): Boolean {
        for (root in windows().reversed()) if (clickIn(root, label)) { idle(); return true }
        return false
    }

    private fun clickIn(v: View, label: String): Boolean {
        if (!v.isShown) return false
        if (v is ViewRootForTest) {
            val node = v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
            } ?: return false
            var n: SemanticsNode? = node
            while (n != null) {
                n.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
                n = n.parent
            }
            return false
        }
        if (v is TextView && v.text?.toString() == label) {
            var p: View? = v
            while (p != null && !p.isClickable) p = p.parent as? View
            return (p ?: v).performClick()
        }
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) if (clickIn(v.getChildAt(i), label)) return true
        return false
    }

    /** Types [text] into the Compose text field or EditText whose label, hint or current text is [field]. */
    fun type(field: String, text: String): Boolean {
        for (root in windows().reversed()) if (typeIn(root, field, text)) { idle(); return true }
        return false
    }

    private fun typeIn(v: View, field: String, text: String): Boolean {
        if (!v.isShown) return false
        if (v is ViewRootForTest) {
            val all = v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            val node = all.firstOrNull { n -> n.config.getOrNull(SemanticsActions.SetText) != null && (
                n.config.getOrNull(SemanticsProperties.EditableText)?.text == field ||
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == field } ||
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == field } }) }
                ?: return false
            return node.config[SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(text)) ?: false
        }
        if (v is android.widget.EditText && (v.hint?.toString() == field || v.text.toString() == field)) {
            v.setText(text); return true
        }
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) if (typeIn(v.getChildAt(i), field, text)) return true
        return false
    }

    fun finishAll() {
        controllers.reversed().filter { !it.get().isDestroyed }.forEach {
            runCatching { if (it.get() in created) it.destroy() else it.pause().stop().destroy() }
        }
        controllers.clear(); created.clear()
    }
}
