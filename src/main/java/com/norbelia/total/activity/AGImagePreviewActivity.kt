/*
 * Shows one full-screen image whose location comes from the "image_uri" intent extra, with a back
 * button that finishes the activity. Glide loads the image into the large image view and shows the
 * launcher icon both while loading and on error.
 */
package com.norbelia.total.activity

import android.os.Bundle
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityAgimagePreviewBinding
import com.norbelia.total.utils.LL
import com.bumptech.glide.Glide

class AGImagePreviewActivity : AGBaseBindingActivity<ActivityAgimagePreviewBinding>(ActivityAgimagePreviewBinding::inflate) {

    private val TAG = "AGImagePreviewActivity"
    override var actionBarAndStatusBar:ActionBarAndStatusBar = ActionBarAndStatusBar.FullScreen
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        mBinding.ivBack.setOnClickListener { finish() }
        // When the extra is absent, nothing is loaded and the image view stays empty.
        val stringExtra = intent.getStringExtra("image_uri")
        stringExtra?.let {
            // An OutOfMemoryError thrown while the Glide request is being set up is only logged,
            // so the activity stays open instead of crashing.
            try {
                loadImage(it)
            } catch (e: OutOfMemoryError) {
                LL.e(TAG, "内存溢出")
            }
        }
    }

    private fun loadImage(imagePath: String) {
        Glide.with(this)
            .load(imagePath)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(mBinding.ivLargeImage)
    }
}
