/*
 * Base activity that calls AnGuoAds.insertAd(this) at the end of every onCreate, after the
 * parent's setup.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import com.norbelia.total.ads.AnGuoAds

/**
 * 显示插屏广告
 */
open class AGNewInsertAdBaseActivity : AGBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuoAds.insertAd(this)
    }


}
