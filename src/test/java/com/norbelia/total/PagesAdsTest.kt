/*
 * Checks the app's ad paths when no ad is delivered. Each splash activity is launched with its own
 * extra keys naming `AGADSettingActivity` as the target, and it must finish and start that target.
 * Banner, insert and reward calls must add no view, grant no reward and leave the main screen
 * open. The weather page's banner request is counted by reading the ad SDK's private static
 * `sCallbacks` list through reflection; there should be one entry for a user without VIP and none
 * for a VIP. Four prompts are shown and then the activity is recreated, and every prompt's window
 * must be gone afterwards.
 */
package com.norbelia.total

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import com.norbelia.text.Screen
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.norbelia.total.activity.AGADSettingActivity
import com.norbelia.total.activity.AGWeatherActivity
import com.norbelia.total.activity.SplashAdActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.ads.splash.SplashAdmobActivity
import com.norbelia.total.ads.splash.SplashGroMoreActivity
import com.norbelia.total.ads.splash.SplashHuaWeiAdActivity
import com.norbelia.total.ads.splash.SplashPangolinActivity
import com.norbelia.total.bottomsheet.AGPermissionBottomSheetDialog
import com.norbelia.total.dialog.CloseAdTipsDialog
import com.norbelia.total.dialog.OpenVipTipsDialog
import com.norbelia.total.interfacee.CloseAdTipsDialogListener
import com.norbelia.total.interfacee.OpenVipTipsDialogListener
import com.norbelia.total.utils.AGBottomDialogUtils
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.SettingPageUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppRoutes
import server.Backend

/** J44: every ad splash screen goes on to its target with no ad; a page's banner and insert ad leave it usable; no ad call for a VIP. */
@RunWith(RobolectricTestRunner::class)
class PagesAdsTest {
    private val app get() = PagesKit.app

    @Before
    fun setUp() = PagesKit.reset()

    @After
    fun tearDown() = Screen.finishAll()

    @Test
    fun splashScreensEndOnTheirTarget() {
        PagesKit.start()
        val target = AGADSettingActivity::class.java
        // The extras differ by splash: two take the target's class name as a string under
        // `main_activity_name`, three take the `Class` itself, and four also carry a post id under
        // `post_id` or `postId`.
        val starts = listOf(
            Intent(app, SplashAdmobActivity::class.java).putExtra("main_activity_name", target.name),
            Intent(app, SplashPangolinActivity::class.java).putExtra("main_activity_name", target.name).putExtra("post_id", "887001"),
            Intent(app, SplashGroMoreActivity::class.java).putExtra("main_activity", target).putExtra("post_id", "887002"),
            Intent(app, SplashHuaWeiAdActivity::class.java).putExtra("mainActivity", target).putExtra("postId", "887003"),
            Intent(app, SplashAdActivity::class.java).putExtra("mainActivity", target).putExtra("postId", "887004"),
        )
        for (start in starts) {
            @Suppress("UNCHECKED_CAST")
            val splash = Screen.launch(Class.forName(start.component!!.className) as Class<Activity>, start)
            Screen.idle { splash.isFinishing }
            val next = Screen.follow()
            // The assertion message is the splash's class name, so a failure shows which splash
            // went wrong.
            assertEquals(start.component!!.className, target, next?.javaClass)
            assertTrue(splash.isFinishing)
            assertFalse(next!!.isFinishing)
        }
    }

    @Test
    fun bannerAndInsertAdReportNoneAndThePageStaysUsable() {
        val main = PagesKit.start()
        val slot = FrameLayout(main)
        AnGuoAds.bannerAd(main, slot)
        AnGuoAds.insertAd(main)
        Screen.idle()
        // No child in the slot means the banner call attached no view.
        assertEquals(0, slot.childCount)
        assertFalse(main.isFinishing)
        // The reward callback throws if it runs, so granting a reward without an ad fails the
        // test.
        AnGuoAds.showRewardAD(main) { throw AssertionError("no reward without an ad") }
        Screen.idle()
        assertFalse(main.isFinishing)
    }

    /** The ad SDK stand-in's waiting loads: each ad call registers one until the SDK's config is loaded. */
    @Suppress("UNCHECKED_CAST")
    private val adCalls get() = GMMediationAdSdk::class.java.getDeclaredField("sCallbacks")
        .apply { isAccessible = true }.get(null) as MutableList<Any>

    /** The weather page loads a banner: it asks the ad SDK for a user without VIP, never for a VIP. */
    @Test
    fun aVipUserGetsNoAdCall() {
        try {
            // The first round uses a user without VIP and the second a VIP; each round rebuilds
            // the server and the app state.
            for (vip in listOf(false, true)) {
                PagesKit.reset()
                Backend.withState {
                    // `getOrPut` creates the app's server record if there is none, then adds the
                    // splash and banner ids that the app's network parameters should carry.
                    AppRoutes.apps.getOrPut(app.packageName) { AppRoutes.App(app.packageName) }.adIds += mapOf(
                        "pangolin_gro_more_open_screen_id" to "887010", "pangolin_gro_more_banner_id" to "887011")
                }
                Tools2Support.login(VipKit.PHONE, vipDays = if (vip) 30 else 0)
                val main = PagesKit.start()
                // Waiting for the banner id confirms that the weather page will have an id to
                // request.
                assertTrue(Screen.waitFor { AnGuoParams.getNetWorkParams()?.pangolin_gro_more_banner_id == "887011" })
                assertEquals(vip, AGVipUtils.isVip())
                // Clearing the list after the main screen has started leaves only the weather
                // page's calls to be counted.
                adCalls.clear()
                Tools2Support.forgetStarted()                                 // the main screen's own requests
                SettingPageUtils.openWeather(main)
                Screen.follow(1) as AGWeatherActivity                          // (its location request waits)
                // The expected count is 1 without VIP and 0 with VIP; the message names the round.
                assertEquals("VIP: $vip", if (vip) 0 else 1, adCalls.size)
                Screen.finishAll()
                // The screens and Compose state are reset so the second round starts like the
                // first.
                Screen.freshCompose()
            }
        } finally {
            // The list is static, so it is emptied even when an assertion fails, keeping its
            // entries out of later tests.
            adCalls.clear()
        }
    }

    /** Prompts and sheets the system recreates (e.g. on a rotation) have lost their listeners: they close, and the page stays. */
    @Test
    fun promptsRecreatedWithoutTheirListenersClose() {
        val main = PagesKit.start()
        // The window count before any prompt is the baseline that the count must return to.
        val windows = Screen.windows().size
        CloseAdTipsDialog(object : CloseAdTipsDialogListener {
            override fun vipClick() {}
            override fun lookAdClick() {}
            override fun cancelClick() {}
        }).show(main.supportFragmentManager, "closeAd")
        OpenVipTipsDialog(object : OpenVipTipsDialogListener {
            override fun onOpenVipClick() {}
            override fun onDoSomething() {}
        }).show(main.supportFragmentManager, "openVip")
        AGPermissionBottomSheetDialog("Storage", "", mutableListOf()) {}.show(main.supportFragmentManager, "permission")
        AGBottomDialogUtils.showSelectPicOrVideo(main, {}, {})
        Screen.idle()
        // Each of the four prompts adds one window.
        assertEquals(windows + 4, Screen.windows().size)
        main.recreate()
        Screen.idle()
        assertTrue(main.isDestroyed)
        // After recreation the page's own windows are back to the baseline and none of the
        // prompts' windows remain.
        assertEquals(windows, Screen.windows().size)
    }
}
