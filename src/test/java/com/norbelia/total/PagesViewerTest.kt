/*
 * Opens the viewer pages through the app's page helpers and inspects what each one was handed. For
 * the web page, it checks the URL that was loaded, the values the JS bridge returns for the
 * signed-in user, and which links stay inside the page. For the text, image and video pages, it
 * checks that what was given reaches the screen, the ImageView and the player. The backend is
 * reset before each test and every activity is finished after it.
 */
package com.norbelia.total

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.children
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGImagePreviewActivity
import com.norbelia.total.activity.ShowTextActivity
import com.norbelia.total.activity.WebViewActivity
import com.norbelia.total.activity.ui.activity.AGVideoPlayerActivity
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.AGWebAuthJavascriptInterface
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.view.ProgressWebView
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend

/** J43: the web page with its login parameters and JS bridge, the text page, the image preview, the video player. */
@RunWith(RobolectricTestRunner::class)
class PagesViewerTest {
    /**
     * Read through PagesKit on each use.
     */
    private val app get() = PagesKit.app

    /**
     * Resets the backend, so sign-in in the web test starts fresh.
     */
    @Before
    fun setUp() = PagesKit.reset()

    /**
     * Finishes every activity, which also releases the video player's activity.
     */
    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun webPageLoadsAuthedUrlAndBridgeAnswersTheUser() {
        // The user is signed in on the main screen before the page opens, so the page has a token
        // to add.
        val main = PagesKit.start()
        PagesKit.login(main)
        AGWebPageUtils.openH5Acvitiy(main, "https://help.example/faq?x=1", "FAQ")
        val page = Screen.follow() as WebViewActivity
        assertTrue("FAQ" in Screen.texts())
        // This WebView is the one the page loads into, and it carries the bridge.
        val web = page.findViewById<WebView>(R.id.forum_context)
        // Parses the URL that was actually loaded, to compare its parts.
        val url = android.net.Uri.parse(shadowOf(web).lastLoadedUrl)
        assertEquals("/faq", url.path)
        // The original path and query survive, and the token is added next to them.
        assertEquals("1", url.getQueryParameter("x"))
        assertEquals(TokenManager.getToken(), url.getQueryParameter("token"))
        // Robolectric's shadow returns the object registered under the bridge's name; the cast
        // fails if another type was registered.
        val bridge = shadowOf(web).getJavascriptInterface(ProgressWebView.JS_BRIDGE_NAME) as AGWebAuthJavascriptInterface
        assertEquals(AGV2UserUtils.getLoginParams()!!.user_id, bridge.getUserId())
        assertEquals(TokenManager.getToken(), bridge.getAuthToken())
        // The user info JSON carries the same user_id as the login parameters.
        assertEquals(AGV2UserUtils.getLoginParams()!!.user_id, JSONObject(bridge.getUserInfoJson()).getString("user_id"))
        // A freshly signed-in test user is not VIP.
        assertFalse(bridge.isVip())
        // Builds a main-frame GET request with a gesture and asks the page's client about it.
        // False means the WebView loads the link itself.
        fun follows(link: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertFalse(follows("https://help.example/contact"))      // the same site opens in place
        assertTrue(follows("https://other.example/"))             // another one opens outside, away from the bridge and the login
    }

    @Test
    fun textImageAndVideoPagesShowWhatTheyAreGiven() {
        val main = PagesKit.start()
        // Opens the text page with a title and a body, and both must show.
        AGPageUtils.showText(main, "Release notes", "Faster start")
        Screen.follow() as ShowTextActivity
        assertTrue(Screen.texts().containsAll(listOf("Release notes", "Faster start")))

        // A 16×12 bitmap has a 4:3 shape, 16×3 = 48 = 12×4, which the check below compares.
        AGPageUtils.preViewBigImg(main, Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888))
        val preview = Screen.follow() as AGImagePreviewActivity
        val image = preview.findViewById<ImageView>(R.id.ivLargeImage)
        // Glide fits it to the view: the picture's 4:3 shape, not the square placeholder
        assertTrue(Screen.waitFor(stepMs = 16) { (image.drawable as? BitmapDrawable)?.bitmap?.let { it.width * 3 == it.height * 4 } == true })

        // 64 zero bytes are enough, since the test checks what the player was given and not
        // whether it decoded anything.
        val video = File(app.cacheDir, "holiday.mp4").apply { writeBytes(ByteArray(64)) }
        AGPageUtils.previewVideoFilePath(main, video.absolutePath)
        val player = Screen.follow() as AGVideoPlayerActivity
        // The player shows the file's name, taken from its path.
        assertTrue(Screen.waitFor(stepMs = 16) { "holiday.mp4" in Screen.texts() })
        // Depth-first over the view tree, returns the first PlayerView's player, or null if there
        // is none.
        fun playerOf(v: View): Player? = (v as? PlayerView)?.player ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { playerOf(it) }
        val exo = playerOf(player.window.decorView)!!                   // ExoPlayer on the given file, started
        // The player's media item URI ends in the given file's name.
        assertEquals(video.name, exo.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)
        // The player was told to start as soon as it is ready.
        assertTrue(exo.playWhenReady)
    }
}
