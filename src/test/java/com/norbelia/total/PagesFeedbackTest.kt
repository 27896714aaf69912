/*
 * Drives the feedback pages under Robolectric against the in-process backend replacement. One test
 * sends a feedback with an image picked from a fake device gallery, finds it in the account page's
 * list, and reads a server reply in its conversation. Another reads the contact page and copies
 * one of its ways. A third checks the form's refusals, the path taken when permissions are
 * refused, and the length limit. Screens are reached by clicking text and taking the started
 * activity with Screen.follow, and activity results are passed back by hand through the shadows.
 */
package com.norbelia.total

import android.Manifest
import android.content.ClipboardManager
import android.view.View
import android.provider.Settings
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.text.Screen
import com.norbelia.total.activity.AGContactActivity
import com.norbelia.total.activity.AGFeedBackActivity
import com.norbelia.total.activity.AGFeedbackListActivity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.utils.AGSettingPageUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import server.Backend
import server.ContactRoutes
import server.FeedbackRoutes
import server.FileRoutes

/** J39: feedback with a picked image, the list, the conversation; the checks that refuse a feedback. */
@RunWith(RobolectricTestRunner::class)
class PagesFeedbackTest {
    /**
     * Read through PagesKit on each use, so it is the application of the test that is running.
     */
    private val app get() = PagesKit.app
    /**
     * Looks up string resources, so the tests match labels in whatever language the resources
     * resolve to.
     */
    private fun s(id: Int) = app.getString(id)

    /**
     * Resets the server state so that counts such as the number of stored feedbacks start at zero
     * in each test.
     */
    @Before
    fun setUp() = PagesKit.reset()

    /**
     * Finishes every activity left open, so the next test's Screen.follow and text lookups see
     * only its own screens.
     */
    @After
    fun tearDown() = Screen.finishAll()

    /** The contact page's feedback button opens the form; the user is signed in there. */
    private fun openForm(): AGFeedBackActivity {
        // The contact page must be the top screen, because the feedback button is clicked by its
        // text.
        Screen.launch(AGContactActivity::class.java)
        assertTrue(Screen.click(s(R.string.feed_back)))
        // The click only starts the form; follow returns the activity it started.
        val form = Screen.follow() as AGFeedBackActivity
        // Signs in on the form itself, so sending has login parameters without passing through the
        // login screens.
        PagesKit.login(form)
        return form
    }

    @Test
    fun feedbackWithPickedImageIsListedAndAnswered() {
        // Registers a fake MediaStore with a single PNG, so the gallery grid has exactly one item
        // at position 0.
        PagesKit.deviceGallery()
        // Both permissions are granted up front, so tapping the image slot goes straight to the
        // chooser and is not stopped by a permission request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.CAMERA)
        // Each view id listed below must exist in the form's layout, because isShown is read on a
        // non-null result.
        val form = openForm()
        // Only the form's own fields show, none of the older feedback screen's.
        assertTrue(listOf(R.id.tvAppVersion, R.id.tvAppModel, R.id.tvAndroidVersion, R.id.feedback_content_edit,
            R.id.feedback_contact_edit).none { form.findViewById<View>(it).isShown })
        // Fills in the problem text first, which is what enables the send button (see the refusal
        // test).
        form.findViewById<EditText>(R.id.edAfbProblem).setText("Export does nothing")
        // Opens the chooser of the first image slot; the idle call that follows lets it appear
        // before its option is clicked by text.
        form.findViewById<View>(R.id.ivAfb1).performClick()
        Screen.idle()
        assertTrue(Screen.click(s(R.string.choose_image)))
        // The gallery is a separate activity, so its result must be passed back to the form by
        // hand (see below).
        val gallery = Screen.follow() as MaterialGalleryActivity
        val grid = gallery.findViewById<RecyclerView>(R.id.gallery_recyclerview)
        // Waits until the RecyclerView has laid out and bound its first item. Clicking it before
        // then would dereference null.
        assertTrue(Screen.idle { grid.findViewHolderForAdapterPosition(0) != null })
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The confirm label carries the selection count, so with one item picked it reads "(1/5)".
        // A different count would fail this click.
        assertTrue(Screen.click(s(R.string.confirm) + " (1/5)"))
        // Robolectric does not hand the gallery's result to its caller, so the form receives it
        // here with the gallery's own result code and intent.
        shadowOf(form).receiveResult(gallery.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        // The form has one selected image once it has handled the result.
        assertTrue(Screen.idle { form.mNetSelects.size == 1 })

        // The idle call that follows waits for the upload and the post, then reads the backend's
        // state under its lock through withState.
        assertTrue(Screen.click(s(R.string.send)))
        assertTrue(Screen.idle { Backend.withState { FeedbackRoutes.feedbacks.size } == 1 })
        val sent = Backend.withState { FeedbackRoutes.feedbacks.single() }
        assertEquals("Export does nothing", sent.fields.get("content").asString)
        // The feedback refers to its image by a path. With slashes trimmed, that path is a key the
        // file routes stored, so the image was uploaded before the feedback was posted.
        assertTrue(Backend.withState { FileRoutes.files.containsKey(sent.files.single().first.trim('/')) })

        // Closes the form and contact pages, so the account page opens as a fresh root.
        Screen.finishAll()
        AccountUi.openAccountPage()                               // the account page's feedback entry: the list
        assertTrue(AccountUi.scrollTo(s(R.string.feed_back)) && AccountUi.tap(s(R.string.feed_back)))
        val list = Screen.follow() as AGFeedbackListActivity
        // Polls every 16 ms until the list has loaded the sent feedback from the server.
        assertTrue(Screen.waitFor(stepMs = 16) { Screen.texts().contains("Export does nothing") })
        // The image of the list entry is a Compose node, found by its content description rather
        // than its text. If the assertion fails, its message lists the texts on screen.
        assertTrue(Screen.texts().toString(), Screen.waitFor(stepMs = 16) { PagesKit.hasDescription(s(R.string.feedback_image)) })
        Backend.withState {
            // The reply is added only after the list has loaded and is tied to the feedback by its
            // id. The conversation can therefore show it only by fetching it when it opens.
            FeedbackRoutes.messages += FeedbackRoutes.Message(99, sent.id, 0, 1, "Fixed in 1.6.2", "2026-01-01 10:00:00")
        }
        // Opening the entry by its text leads to the conversation, which must show the new reply.
        assertTrue(Screen.click("Export does nothing"))
        assertTrue(Screen.waitFor(stepMs = 16) { Screen.texts().contains("Fixed in 1.6.2") })
        // The list stays open under the conversation.
        assertFalse(list.isFinishing)
    }

    /** J40: the contact page lists the ways the server gives for this app; a tap copies one. */
    @Test
    fun contactPageListsTheWays() {
        // Keys the contact entry by the app's package name, the lookup the contact page makes for
        // this app.
        Backend.withState { ContactRoutes.contacts[app.packageName] = ContactRoutes.Contact("20240611", "norbelia_help", "help@mail.example") }
        // Opens the contact page from the app's main screen, the way the settings open it.
        AGSettingPageUtils.openContact(PagesKit.start())
        assertTrue(Screen.follow() is AGContactActivity)
        // All three ways must appear. If the wait fails, the texts on screen are printed.
        assertTrue(Screen.texts().toString(), Screen.waitFor(stepMs = 16) { Screen.texts().containsAll(listOf("20240611", "norbelia_help", "help@mail.example")) })
        // When the copy label appears more than once, the click reaches the first way listed,
        // whose value then sits in the clipboard's first item.
        assertTrue(Screen.click(s(R.string.copy)))
        assertEquals("20240611", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun emptyOrMalformedFeedbackIsRefused() {
        // The form starts signed in, so each refusal below comes from the form's own checks and
        // not from a missing login.
        val form = openForm()
        val send = form.findViewById<View>(R.id.btAfbCommit)
        // With the problem field empty, the send button starts disabled.
        assertFalse(send.isEnabled)
        // Only spaces enable the button, yet the text is treated as empty, so the check trims
        // before testing.
        form.findViewById<EditText>(R.id.edAfbProblem).setText("   ")
        // The click result is not asserted; the toast shows that the send was attempted and
        // refused.
        Screen.click(s(R.string.send))
        assertEquals(s(R.string.feed_text_not_allow_empty), ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.edAfbProblem).setText("Crash on start")
        form.findViewById<EditText>(R.id.edAfbContact).setText("12ab")
        // Sets the contact type straight on the form, so "12ab" is checked as a phone number and
        // fails. The error message is formatted with that type.
        form.mContactPrefix = s(R.string.phone)
        Screen.click(s(R.string.send))
        assertEquals(String.format(s(R.string.feed_contact_error), s(R.string.phone)), ShadowToast.getTextOfLatestToast())
        // Lets any posted network work run, so the zero count that follows covers both refusals.
        Screen.idle()
        assertEquals(0, Backend.withState { FeedbackRoutes.feedbacks.size })

        // The camera permission is explained while the system asks; refused, the settings open instead of the gallery.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // Only the media permission is granted at this point, so choosing an image must request
        // the camera permission.
        form.findViewById<View>(R.id.ivAfb1).performClick()
        Screen.idle()
        Screen.click(s(R.string.choose_image))
        // Moves the main looper's clock 400 ms ahead, so work posted with a delay up to then runs
        // before the screen texts are read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        // The explanation names both permissions and the form's reason while the request is still
        // pending.
        assertTrue(Screen.texts().any { it.contains("Permissions asked: Photos, Camera") && it.contains(s(R.string.feed_back_usage)) })
        // Robolectric records the request without answering it, so the test answers it below.
        val asked = shadowOf(form).lastRequestedPermission
        // Answers every requested permission with -1, the platform's value for a denied
        // permission.
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        Screen.idle()
        assertEquals(s(R.string.permission_please), ShadowToast.getTextOfLatestToast())
        // After a refusal, the app's details settings are opened, and no gallery.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)

        // Exactly 1000 characters, the counter's limit, is not too long: it is sent.
        form.findViewById<EditText>(R.id.edAfbContact).setText("")
        // 1000 characters, exactly the counter's limit. The contact was cleared first, so that
        // check no longer fails.
        form.findViewById<EditText>(R.id.edAfbProblem).setText("x".repeat(1000))
        // The button is enabled at the limit, so the limit is inclusive.
        assertTrue(send.isEnabled)
        Screen.click(s(R.string.send))
        // If the feedback never arrives, the latest toast is the assertion message and shows why
        // the send was refused.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screen.idle { Backend.withState { FeedbackRoutes.feedbacks.size } == 1 })
        // The server gets all 1000 characters, not cut short.
        assertEquals("x".repeat(1000), Backend.withState { FeedbackRoutes.feedbacks.single() }.fields.get("content").asString)
    }
}
