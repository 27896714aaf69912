package com.norbelia.total.image.compat.extensions.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.norbelia.total.image.compat.Gallery
import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * Reads the answer of a gallery screen started by Gallery.startGallery: RESULT_OK carries the
 * picked files, anything else counts as cancelled.
 */
class GalleryResultCallback(private val listener: GalleryListener) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val entities = result.data?.let {
            IntentCompat.getParcelableArrayListExtra(it, Gallery.RESULT_ENTITIES, ScanEntity::class.java)
        }
        if (result.resultCode == Activity.RESULT_OK && entities != null) {
            listener.onGalleryResources(entities)
        } else {
            listener.onGalleryCancel()
        }
    }
}
