package com.norbelia.total.image.sample.callbacks

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.image.compat.extensions.callbacks.GalleryListener
import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * A GalleryListener that hands the picked files to onResources and ignores a cancel. The
 * activity is the screen that started the gallery; nothing is delivered once it is finishing.
 */
class SimpleGalleryListener(
    private val activity: FragmentActivity,
    private val onResources: (ArrayList<ScanEntity>) -> Unit
) : GalleryListener {

    override fun onGalleryResources(entities: ArrayList<ScanEntity>) {
        if (activity.isFinishing) return
        onResources(entities)
    }
}
