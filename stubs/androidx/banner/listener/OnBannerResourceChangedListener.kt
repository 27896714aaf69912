// Stand-in for the banner library's OnBannerResourceChangedListener (androidx.banner.listener): the
// banner's items changed. The project keeps a copy of the library's file in src/main/java/androidx/
// banner/listener, which the build leaves out as a library copy; this is the interface that copy declares.
package androidx.banner.listener

interface OnBannerResourceChangedListener {
    fun onBannerDataChanged()
}
