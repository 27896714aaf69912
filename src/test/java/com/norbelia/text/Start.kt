package com.norbelia.text

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.norbelia.text.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the program in its host, Robolectric. App starts with the backend
 * replacement (TestApp), the launcher activity opens (or the one named by -Dstart.activity, with
 * -Dstart.extras=k=v,k2=v2), what it starts is followed, and the screen's visible text is printed and
 * a screenshot written to target/start/. -Dstart.agree=true taps "agree" on the privacy agreement.
 * Not a test: surefire leaves it out unless -Dtest=Start names it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val name = System.getProperty("start.activity").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val cls = (if (name.isEmpty()) MainActivity::class.java else Class.forName(name)) as Class<Activity>
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        var top: Activity = Screen.launch(cls, intent)
        top = Screen.follow() ?: top
        show(top)
        if (System.getProperty("start.agree") == "true" && Screen.click(top.getString(com.norbelia.total.R.string.agree_and_enter))) {
            top = Screen.follow() ?: top
            show(top)
        }
    }

    private fun show(activity: Activity) {
        Screen.idle(1500)
        println("== ${activity.javaClass.name}")
        Screen.texts().forEach { println("  $it") }
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val file = File("target/start/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: $file")
        }
    }
}
