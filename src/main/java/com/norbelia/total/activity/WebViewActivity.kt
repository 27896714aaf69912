package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.databinding.ActivityWebviewBinding
import com.norbelia.total.utils.ToolbarUtils

/**
 * 网页：标题栏 + 带进度条的 WebView。
 *
 * The "title" extra is the toolbar title and the "url" extra the page, loaded with the login
 * parameters (ProgressWebView.loadAuthedUrl). Back goes back in the page's history first.
 */
open class WebViewActivity :
    AGBaseBindingActivity<ActivityWebviewBinding>(ActivityWebviewBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title").orEmpty()
        val url = intent.getStringExtra("url").orEmpty()
        ToolbarUtils.setToolbar(this, title, mBinding.agToolbar.agToolbar)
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
