/*
 * Requests content from XmAdsManager and shows the Fragment it returns inside this activity's
 * layout. On create, it asks for content under the configured id with mode "ks", then registers a
 * callback that puts a delivered "ks" content fragment into the flAkS container.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.norbelia.total.R
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.UmUtils
import com.xunmeng.xmads.XmAdsManager
import com.xunmeng.xmads.adbean.XMAdHolder
import com.xunmeng.xmads.callback.AdModel

class KuaiShowActivity : AnGuoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_kuai_show)

        // If APP_INFOS is null, no request or callback is made and the layout stays empty.
        ApiConstant.APP_INFOS?.let { appInfo ->

            if (!TextUtils.isEmpty(appInfo.yunbao_content_id)) {
                XmAdsManager.getInstance()
                    .showContentView(
                        appInfo.yunbao_content_id,
                        "ks",
                        this@KuaiShowActivity,
                        UmUtils.umChannel
                    )
            }

            XmAdsManager.getInstance().setCallback(object : AdModel.AdCallback {
                override fun callResult(code: Int, type: String?, adHolder: XMAdHolder?) {
                    // A result arriving after destruction is dropped, so no fragment transaction
                    // runs on a dead activity.
                    if (this@KuaiShowActivity.isDestroyed) return
                    if ("contentfragment".equals(type)) {

                        // When adHolder is null, the mode is null and the comparison is false, so
                        // the cast below only runs on a non-null holder.
                        if (adHolder?.getAdMode().equals("ks")) {
                            val fragment = adHolder?.getAdObj() as Fragment
                            // commitAllowingStateLoss lets the replace go through even after state
                            // has been saved, where a plain commit would throw.
                            supportFragmentManager.beginTransaction()
                                .replace(findViewById<FrameLayout>(R.id.flAkS).getId(), fragment)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            })
        }
    }
}
