package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.databinding.ActivityWebviewFullBinding

/**
 * 全屏网页：只有返回、关闭两个按钮，没有标题栏。
 *
 * The "url" extra is loaded with the login parameters. Back (the button or the system one) goes
 * back in the page's history and closes the page at its start; close always closes. The page's
 * own progress bar follows the loading.
 */
class WebViewFullActivity :
    AGBaseBindingActivity<ActivityWebviewFullBinding>(ActivityWebviewFullBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url").orEmpty()
        val webView = mBinding.webview
        webView.showProgress = false
        webView.onProgressChanged = { progress ->
            mBinding.progressBar.progress = progress
            mBinding.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
        }
        val back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, back)
        mBinding.back.setOnClickListener { back.handleOnBackPressed() }
        mBinding.close.setOnClickListener { finish() }
        if (url.isNotEmpty()) webView.loadAuthedUrl(url)
    }

    override fun onDestroy() {
        mBinding.webview.destroy()
        super.onDestroy()
    }
}
