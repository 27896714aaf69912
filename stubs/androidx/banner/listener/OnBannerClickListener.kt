// Stand-in for the banner library's OnBannerClickListener (androidx.banner.listener): a click on a banner
// item. The project keeps a copy of the library's file in src/main/java/androidx/banner/listener, which
// the build leaves out as a library copy; this is the interface that copy declares.
package androidx.banner.listener

import android.view.View

interface OnBannerClickListener<T : BannerItem> {
    fun onBannerClick(view: View, position: Int, item: T)
}
