/*
 * Returns the activity's default ViewModelProvider.Factory as a function value and reads it again
 * on every call.
 */
package com.norbelia.total.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class VipOpenActivityProviderFactory1(private val activity: ComponentActivity)
    : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
