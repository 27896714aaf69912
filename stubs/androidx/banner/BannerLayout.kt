// Stand-in for BannerLayout (androidx.banner, a small banner library): a FrameLayout that holds the
// banner's click and data-changed listeners. No banner items are set anywhere in the app, so nothing is
// drawn and no listener is called.
package androidx.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.banner.listener.BannerItem
import androidx.banner.listener.OnBannerClickListener
import androidx.banner.listener.OnBannerResourceChangedListener

class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clickListeners = mutableListOf<OnBannerClickListener<BannerItem>>()
    private val resourceChangedListeners = mutableListOf<OnBannerResourceChangedListener>()

    fun addOnBannerClickListener(listener: OnBannerClickListener<BannerItem>) {
        clickListeners += listener
    }

    fun addOnBannerResourceChangedListener(listener: OnBannerResourceChangedListener) {
        resourceChangedListeners += listener
    }
}
