package com.norbelia.total.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.norbelia.total.utils.AGWebAuthJavascriptInterface
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.LL

/**
 * 带加载进度条的 WebView。
 *
 * A thin bar at the top follows the page's loading progress and hides at 100%. JavaScript and DOM
 * storage are on; the page gets the login bridge [AGWebAuthJavascriptInterface] as
 * `window.[JS_BRIDGE_NAME]`, and once it has loaded, the user's auth object through
 * [AGWebPageUtils.injectUserAuth]. http(s) links to the page's own host open in place; other
 * hosts and schemes go to the app that handles them.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class ProgressWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private val TAG = "ProgressWebView"

    /** The built-in bar; set [showProgress] to false when the page shows its own. */
    val progressBar: ProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    var showProgress: Boolean = true
        set(value) {
            field = value
            if (!value) progressBar.visibility = View.GONE
        }

    /** Told of the loading progress, 0 to 100. */
    var onProgressChanged: ((Int) -> Unit)? = null

    /** Told of the page's own title once it is known. */
    var onTitleChanged: ((String) -> Unit)? = null

    init {
        val height = (3 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0))
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(AGWebAuthJavascriptInterface(), JS_BRIDGE_NAME)
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (showProgress && newProgress < 100) View.VISIBLE else View.GONE
                onProgressChanged?.invoke(newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!title.isNullOrEmpty()) onTitleChanged?.invoke(title)
            }
        }
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // A page of another host opens outside too: the bridge and the auth object are
                // for the app's own pages only.
                val sameHost = url.host == Uri.parse(view.url.orEmpty()).host
                if ((url.scheme == "http" || url.scheme == "https") && sameHost) return false
                openOutside(url)
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                if (showProgress) progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progressBar.visibility = View.GONE
                AGWebPageUtils.injectUserAuth(view)
            }
        }
    }

    /** Loads [url] with the login parameters of [AGWebPageUtils.buildAuthedUrl]. */
    fun loadAuthedUrl(url: String) {
        loadUrl(AGWebPageUtils.buildAuthedUrl(url))
    }

    private fun openOutside(uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            LL.e(TAG, "no app for $uri: ${e.message}")
        }
    }

    companion object {
        /** The name the page reaches [AGWebAuthJavascriptInterface] by. */
        const val JS_BRIDGE_NAME = "AGWebAuth"
    }
}
