package com.norbelia.total.image.gallery.callback

import android.os.Bundle
import com.norbelia.total.image.gallery.delegate.IPrevDelegate
import com.norbelia.total.image.gallery.entity.ScanEntity

/**
 * The events of a gallery preview (a pager over the files): its creation, page changes and
 * changes of the multiple selection. SimplePrevCallback gives each an empty body.
 */
interface IGalleryPrevCallback {

    fun onPrevCreated(delegate: IPrevDelegate, saveState: Bundle?)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    fun onSelectMultipleFileChanged(position: Int, entity: ScanEntity)

    /** The user tried to select more files than the limit allows. */
    fun onSelectMultipleMaxCount()

    /** A selected file is gone from the device. */
    fun onSelectMultipleFileNotExist(entity: ScanEntity)
}
