/*
 * Shows a loading dialog configured through a chained builder. Build collects the text, the text
 * visibility, the indicator and the cancelable flag, and build() passes the builder itself into
 * the dialog with R.style.LoadingDialog. onCreate inflates the layout and applies those values
 * when the dialog is first created, not when it is built.
 */
package com.norbelia.total.view.loading

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.norbelia.total.R
import com.norbelia.total.utils.StatusBarUtil
import com.wang.avi.AVLoadingIndicatorView
import com.wang.avi.Indicator

/**
 * 通用对话框
 */
class LoadingDialog(private val build: Build, theme: Int) : AlertDialog(build.context, theme) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.loading_dialog_layout)
    setCanceledOnTouchOutside(false)
    setCancelable(build.cancelable)
    // With no indicator set, the indicator view keeps whatever its layout declares.
    if (build.indicator != null) {
      (findViewById<View>(R.id.loading_dialog_indicator) as AVLoadingIndicatorView).setIndicator(
        build.indicator)
    }
    if (build.showText) {
      val textView = findViewById<TextView>(R.id.loading_dialog_text)!!
      textView.visibility = View.VISIBLE
      // A null or empty loadingText leaves the layout's own text in place. The view is only made
      // visible when showText is true.
      if (!build.loadingText.isNullOrEmpty()) {
        textView.text = build.loadingText
      }
    }
    StatusBarUtil.darkMode(window, Color.WHITE, 0f)
  }

  /**
   * Each setter returns the same Build so calls can be chained. The dialog keeps a reference to
   * this builder and reads it only in onCreate, so changes made after build() but before the first
   * show still take effect.
   */
  class Build(var context: Context) {
    var loadingText: String? = null
    var showText: Boolean = true
    var indicator: Indicator? = null
    var cancelable: Boolean = true

    fun loadingText(text: String?): Build {
      loadingText = text
      return this
    }

    /**
     * The string is resolved at once through the builder's context.
     */
    fun loadingText(@StringRes textRes: Int): Build {
      return loadingText(context.getString(textRes))
    }

    fun showText(showText: Boolean): Build {
      this.showText = showText
      return this
    }

    fun indicator(indicator: Indicator?): Build {
      this.indicator = indicator
      return this
    }

    fun cancelable(cancelable: Boolean): Build {
      this.cancelable = cancelable
      return this
    }

    fun build(): LoadingDialog {
      return LoadingDialog(this, R.style.LoadingDialog)
    }
  }
}
