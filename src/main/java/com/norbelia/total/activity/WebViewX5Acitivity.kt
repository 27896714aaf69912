package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityX5WebviewBinding

/**
 * 网页（X5 布局）：窗口自带的 ActionBar 显示标题，下面是带进度条的 WebView。
 *
 * Opened by SettingPageUtils.openX5H5Acvitiy with the "title" and "url" extras; the page is loaded
 * with the login parameters. Back goes back in the page's history first.
 */
class WebViewX5Acitivity :
    AGBaseBindingActivity<ActivityX5WebviewBinding>(ActivityX5WebviewBinding::inflate) {

    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.WhiteActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title").orEmpty()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val url = intent.getStringExtra("url").orEmpty()
        val webView = mBinding.forumContext
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        if (url.isNotEmpty()) webView.loadAuthedUrl(url)
    }

    override fun onDestroy() {
        mBinding.forumContext.destroy()
        super.onDestroy()
    }
}
