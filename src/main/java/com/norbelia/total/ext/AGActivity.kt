/*
 * Two extensions walk a Context's wrapper chain to recover the hosting Activity or
 * FragmentActivity, returning null when none wraps it.
 */
package com.norbelia.total.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.fragment.app.FragmentActivity

/**
 * 寻找Acitvity
 */
fun Context.findActivity(): Activity? {
    var context = this
    // Each step unwraps one layer through baseContext, and the loop stops at the first context
    // that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}


/**
 * 寻找FragmentActivity
 */
fun Context.findFragmentActivity(): FragmentActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
