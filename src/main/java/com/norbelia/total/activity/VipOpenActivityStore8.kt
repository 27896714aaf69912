/*
 * Returns the activity's ViewModelStore as a function value, reading it on each invocation.
 */
package com.norbelia.total.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class VipOpenActivityStore8(private val activity: ComponentActivity)
    : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
