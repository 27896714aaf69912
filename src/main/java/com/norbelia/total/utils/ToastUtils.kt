/*
 * Short toasts for the older screens; Toaster shows them.
 */
package com.norbelia.total.utils

import androidx.annotation.StringRes
import com.hjq.toast.Toaster

object ToastUtils {

    fun showShort(@StringRes resId: Int) {
        Toaster.showShort(resId)
    }

    fun showShort(text: CharSequence?) {
        Toaster.showShort(text)
    }
}
