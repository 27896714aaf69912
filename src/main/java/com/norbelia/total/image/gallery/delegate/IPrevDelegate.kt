package com.norbelia.total.image.gallery.delegate

/**
 * The preview that IGalleryPrevCallback.onPrevCreated reports; its callers read nothing from it.
 */
interface IPrevDelegate
