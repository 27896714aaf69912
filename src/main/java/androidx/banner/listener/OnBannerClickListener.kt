package androidx.banner.listener

import android.view.View
import androidx.banner.BannerLayout

/**
 * banner item click
 */
interface OnBannerClickListener<T : BannerItem> {

    /**
     * banner item click callback
     *
     * @param view clicked view [View]
     * @param position clicked position [Int]
     * @param item clicked data [T]
     */
    fun onBannerClick(view: View, position: Int, item: T)

    companion object {
        /**
         * Add the click event of the item in the [BannerLayout] and return the layout itself
         * @param action the callback function when clicked, [action]
         * @return Returns the [BannerLayout] of the current layout on which the click event was
         * added [BannerLayout]
         */
        fun BannerLayout.itemClickListener(
            action: (itemView: View, position: Int, data: BannerItem) -> Unit
        ) = apply {
            // Wraps the lambda in a listener object that is never returned, so this registration
            // cannot later be removed through a reference the caller holds.
            addOnBannerClickListener(object : OnBannerClickListener<BannerItem> {
                // The item arrives typed as BannerItem, not a subtype, so the action must cast to
                // reach its own data.
                override fun onBannerClick(view: View, position: Int, item: BannerItem) {
                    action(view, position, item)
                }
            })
        }
    }
}
