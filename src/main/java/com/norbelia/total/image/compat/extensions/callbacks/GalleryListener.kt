package com.norbelia.total.image.compat.extensions.callbacks

import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * What a gallery screen's answer comes to (GalleryResultCallback): the picked files, or nothing
 * when the user left without picking.
 */
interface GalleryListener {

    fun onGalleryResources(entities: ArrayList<ScanEntity>)

    fun onGalleryCancel() {}
}
