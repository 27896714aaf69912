package androidx.banner.listener

import androidx.banner.BannerLayout

/**
 * banner item resource changed
 */
interface OnBannerResourceChangedListener {

    /**
     * banner item resource changed
     */
    fun onBannerDataChanged()

    companion object {
        /**
         * Add a listener to the data source change of the Banner of [BannerLayout]
         * @param action the listener callback // data source update
         * @return Returns the [BannerLayout] the listener was added to
         */
        fun BannerLayout.resourceChangedListener(action: () -> Unit) = apply {
            // The layout stores this anonymous wrapper, not the lambda, and apply returns only the
            // layout, so the caller has no handle for removing it.
            addOnBannerResourceChangedListener(object :
                OnBannerResourceChangedListener {
                override fun onBannerDataChanged() {
                    action()
                }
            })
        }
    }
}
