package com.norbelia.total

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.norbelia.text.Screen
import com.norbelia.text.activity.MainActivity
import com.tencent.mmkv.MMKV
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.utils.AGLoginTestHelper
import com.norbelia.total.utils.AGV2UserUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import server.Backend

/** Test helpers of the pages area: sign-in through the app's test-login code, and a device gallery. */
object PagesKit {
    val app get() = RuntimeEnvironment.getApplication()

    /** A clean server. */
    fun reset() {
        Backend.reset()
    }

    /** The app as a user who agreed to the privacy policy earlier starts it: its main screen. */
    fun start(): MainActivity {
        MMKV.defaultMMKV().encode("agree_privacy", true)
        return Screen.launch(MainActivity::class.java)
    }

    fun login(activity: AGBaseActivity, phone: String = "13800000001") {
        AGLoginTestHelper.directLogin(activity, phone) {}
        check(Screen.idle { AGV2UserUtils.getLoginParams() != null }) { "login failed" }
    }

    /** Whether a Compose node on screen is described as [label] (an image's content description). */
    fun hasDescription(label: String): Boolean = Screen.windows().any { root ->
        Screen.composeRoots(root).any { r ->
            r.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .any { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) }
        }
    }

    /** One picture in the device's MediaStore, as the gallery screen queries it. */
    fun deviceGallery() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    }

    /** The MediaStore's listing of that picture (its bytes come from the resolver's registered stream). */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(p!!).apply {
                if (uri.toString().contains("images")) addRow(p.map {
                    when (it) {
                        MediaStore.MediaColumns._ID -> 7L
                        MediaStore.MediaColumns.SIZE -> 100L
                        MediaStore.MediaColumns.MIME_TYPE -> "image/png"
                        MediaStore.MediaColumns.DISPLAY_NAME -> "shot.png"
                        else -> 0L
                    }
                })
            }

        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
