package com.norbelia.total.view

import android.content.Context
import android.util.AttributeSet

/**
 * The progress WebView of the pages laid out for the X5 engine. The X5 engine is not bundled, so
 * it is the system WebView with the same progress bar, bridge and auth as [ProgressWebView].
 */
class ProgressX5WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressWebView(context, attrs)
