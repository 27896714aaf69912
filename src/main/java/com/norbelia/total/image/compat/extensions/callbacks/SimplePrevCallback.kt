/*
 * Gives every IGalleryPrevCallback method an empty default body, so an implementer overrides only
 * the preview events it needs, such as page changes or multiple-selection updates, and ignores the
 * rest.
 */
package com.norbelia.total.image.compat.extensions.callbacks

import android.os.Bundle

import com.norbelia.total.image.gallery.callback.IGalleryPrevCallback
import com.norbelia.total.image.gallery.delegate.IPrevDelegate
import com.norbelia.total.image.gallery.entity.ScanEntity

interface SimplePrevCallback : IGalleryPrevCallback {
    override fun onPrevCreated(delegate: IPrevDelegate, saveState: Bundle?) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onSelectMultipleFileChanged(position: Int, entity: ScanEntity) {
    }

    /**
     * Empty by default, so reaching the selection limit gives no feedback unless an implementer
     * overrides it.
     */
    override fun onSelectMultipleMaxCount() {
    }

    override fun onSelectMultipleFileNotExist(entity: ScanEntity) {
    }
}
