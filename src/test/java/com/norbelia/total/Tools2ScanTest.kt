/*
 * Exercises the scanner with QR images the test draws itself: each is saved as a PNG and handed to
 * AGScanActivity as the album picker's result, and the test waits for the sheet that names the
 * code's type. The scan sign-in runs on the same path, with one process playing both devices: the
 * login page's sheet shows a code, a signed-in account scans it and confirms or cancels, and the
 * ScanRoutes session records the outcome. Native graphics mode gives real pixels when a QR code or
 * a window is drawn into a bitmap for the decoder.
 */
package com.norbelia.total

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.norbelia.total.activity.AGScanActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.TokenManager
import com.norbelia.total.bottomsheet.AGScanAuthBottomSheetDialog
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.scan.dialog.AGScanResultBottomSheetDialog
import com.norbelia.total.scan.model.AGScanParsedResult
import com.norbelia.total.scan.model.AGScanType
import com.norbelia.total.utils.AGQRCodeDecoder
import com.norbelia.total.utils.AGScanUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.QRCodeUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import server.Accounts
import server.Backend
import server.ScanRoutes
import java.io.File
import java.time.Duration

/** J38: scanning a picked image, the result sheets and their gate, and sign-in by scanning. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Tools2ScanTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)

    @Before
    fun setUp() {
        Backend.reset()
        // The same flag Tools1Support sets before opening the main screen; the camera is granted
        // so the scanner opens without asking.
        MMKV.defaultMMKV().encode("agree_privacy", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = Screen.finishAll()

    /** A PNG of [text] as a QR code (or of nothing), as the photo picker would hand it over. */
    private fun image(text: String?): Uri {
        // A null text gives a blank white bitmap, which holds no code and so leads to the no-code
        // toast.
        val bitmap = text?.let { QRCodeUtils.generateQRCode(it, 200, 200)!! }
            ?: Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The name comes from the text's hash, and a null text hashes to 0, so the blank image is
        // scan-0.png.
        val file = File(app.cacheDir, "scan-${text.hashCode()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The scanner as the main screen's ([main]'s) menu opens it. */
    private fun openScanner(main: MainActivity = Screen.launch(MainActivity::class.java)): AGScanActivity {
        // Forgets what the main screen already asked to start, so the scanner is the next started
        // activity.
        Tools2Support.forgetStarted()
        AnGuo.onOptionsItemSelected(RoboMenuItem(R.id.ag_menu_main_scan), main)
        return Screen.follow() as AGScanActivity
    }

    private fun pick(scanner: AGScanActivity, uri: Uri) {
        scanner.findViewById<View>(R.id.ll_scan_album).performClick()
        // The album button starts a picker for a result; the test takes that request and answers
        // it with RESULT_OK and the image's URI, as the picker would.
        val request = shadowOf(scanner).nextStartedActivityForResult
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        Tools2Support.forgetStarted()                          // the picker is done: a scanner that finishes now is destroyed, as on Android
        // The condition never holds, so this only lets a second pass on the app's clock for
        // decoding and the sheet to appear.
        Screen.idle(1000) { false }
    }

    private fun closeSheet(scanner: AGScanActivity) {
        (scanner.supportFragmentManager.findFragmentByTag("AGScanResultBottomSheetDialog") as DialogFragment).dismiss()
        Screen.idle()
    }

    @Test
    fun pickedImagesShowTheSheetOfTheirCode() {
        // Thirty VIP days get past the gate the sheets need; the next test signs in without them.
        Tools2Support.login("13900000011", vipDays = 30)
        val scanner = openScanner()

        pick(scanner, image("hello, scanner"))
        Tools2Support.assertShows(str(R.string.ag_scan_type_text), "hello, scanner")
        closeSheet(scanner)
        pick(scanner, image("https://example.org/page?id=7"))
        Tools2Support.assertShows(str(R.string.ag_scan_type_url), "https://example.org/page?id=7")
        closeSheet(scanner)
        pick(scanner, image("WIFI:S:Home\\;Net;T:WPA;P:secret;;"))
        // The expected SSID is Home;Net, so the backslash-escaped semicolon stays part of the name
        // instead of ending the field.
        Tools2Support.assertShows(str(R.string.ag_scan_type_wifi), str(R.string.ag_scan_wifi_ssid_label, "Home;Net"))
        closeSheet(scanner)
        pick(scanner, image("sms:10086?body=hi"))
        Tools2Support.assertShows(str(R.string.ag_scan_type_sms), "10086", "hi")
        closeSheet(scanner)
        pick(scanner, image("mailto:ann@example.com?subject=Hi"))
        Tools2Support.assertShows(str(R.string.ag_scan_type_email), "ann@example.com", "Hi")
        closeSheet(scanner)
        // A bare 13-digit number is expected as a product code, offering to copy the barcode and
        // not a URL.
        pick(scanner, image("6901234567892"))
        Tools2Support.assertShows(str(R.string.ag_scan_type_product), str(R.string.ag_scan_btn_copy_barcode))
        assertFalse(str(R.string.ag_scan_btn_copy_url) in Screen.texts())
        closeSheet(scanner)

        pick(scanner, image(null))
        assertEquals(str(R.string.ag_scan_no_qrcode_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutVipOrPointsNoSheetOpens() {
        Tools2Support.login("13900000012")
        val scanner = openScanner()
        pick(scanner, image("hello, no sheet"))                 // not the other test's code: a repeat is skipped as a double scan
        assertNull(scanner.supportFragmentManager.findFragmentByTag("AGScanResultBottomSheetDialog"))
        assertFalse("hello, no sheet" in Screen.texts())
    }

    @Test
    fun scanLoginCodeConfirmedElsewhereSignsTheSheetIn() {
        AccountUi.openLoginPage()                             // signed out: the login page's scan button shows the sign-in code
        assertTrue(AccountUi.tap("Scan"))
        var code: String? = null
        // Each frame draws the newest window into a bitmap and decodes it, until a code carrying a
        // ticket is read.
        assertTrue(Tools2Support.frames(10000) {                  // the sheet shows its code
            val sheet = Screen.windows().last()
            val shot = Bitmap.createBitmap(sheet.width, sheet.height, Bitmap.Config.ARGB_8888).also { sheet.draw(Canvas(it)) }
            code = runBlocking { AGQRCodeDecoder.decodeFromBitmap(shot) }.getOrNull()?.takeIf { AGScanUtils.extractTicket(it).isNotEmpty() }   // not a barcode misread from the sheet's text
            code != null
        })

        // Setting this account's token makes the same process act as the scanning phone while the
        // login page's sheet keeps waiting.
        Tools2Support.login("13900000013")                     // the phone that scans it
        val user = Backend.withState { Accounts.byPhone("13900000013")!!.id }
        val main = Screen.launch(MainActivity::class.java)
        val scanner = openScanner(main)
        pick(scanner, image(code))
        GoodsKit.returnResult(scanner, main)                  // the scanner hands the code back to the screen that opened it
        Tools2Support.assertShows(str(R.string.ag_scan_auth_confirm))
        Screen.click(str(R.string.ag_scan_auth_confirm))
        // single throws unless exactly one session exists since the reset, the one the login sheet
        // opened.
        val session = Backend.withState { ScanRoutes.sessions.values.single() }
        assertTrue(Screen.idle { Backend.withState { session.status } == "authorized" })

        // Clearing the token and saving empty user info signs this process out again, so the token
        // checked below has to be set after this point.
        TokenManager.setToken("")                             // the first device is still signed out
        AGV2UserUtils.saveLoginParams(AGV2UserInfo())
        assertTrue(Tools2Support.frames(10000) { TokenManager.getToken().isNotEmpty() })   // its next poll, 1.5 s on
        assertFalse(str(R.string.scan_login_unified_tip) in Screen.texts())   // and its sheet closes
        assertEquals(Backend.withState { session.token }, TokenManager.getToken())
        // The signed-in user is the account that scanned, not a new one.
        assertEquals(user.toString(), AGV2UserUtils.getLoginParams()!!.user_id)
    }

    /** Scan sheets the system recreates (e.g. on a rotation) have lost what they were shown with: they close. */
    @Test
    fun scanSheetsRecreatedOnTheLoginPageClose() {
        val login = AccountUi.openLoginPage()
        // Counted before the tap, so the three windows added below are the login sheet and the two
        // sheets shown directly.
        val windows = Screen.windows().size
        assertTrue(AccountUi.tap("Scan"))                     // the sign-in code, with the callback that closes the login page
        assertTrue(Screen.waitFor { str(R.string.scan_login_unified_tip) in Screen.texts() })
        AGScanAuthBottomSheetDialog.show(login.supportFragmentManager, "ticket-1")
        AGScanResultBottomSheetDialog.show(login.supportFragmentManager, AGScanParsedResult("hello", AGScanType.TEXT))
        Screen.idle()
        assertEquals(windows + 3, Screen.windows().size)
        // After recreate all three windows are gone, so the count is back to what it was before
        // the tap.
        login.recreate()
        Screen.idle()
        assertEquals(windows, Screen.windows().size)
    }

    @Test
    fun scanLoginCodeCancelledOnTheSheetEndsTheSession() {
        // The session is created before signing in, so it comes from a signed-out client as on the
        // other device.
        val code = runBlocking { AGBottomRepository().createAppScanSession() }.data.qrUrl   // what a signed-out device shows
        Tools2Support.login("13900000014")
        val main = Screen.launch(MainActivity::class.java)
        val scanner = openScanner(main)
        pick(scanner, image(code))
        GoodsKit.returnResult(scanner, main)
        Tools2Support.assertShows(str(R.string.ag_scan_auth_cancel))
        assertTrue(Screen.click(str(R.string.ag_scan_auth_cancel)))
        val session = Backend.withState { ScanRoutes.sessions.values.single() }
        // Waits until the backend has marked the session canceled rather than authorized.
        assertTrue(Screen.idle { Backend.withState { session.status } == "canceled" })
    }
}
