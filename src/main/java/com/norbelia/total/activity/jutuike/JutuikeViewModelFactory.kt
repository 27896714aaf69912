/*
 * Supplies the activity's default view-model factory, looking it up again on each call.
 */
package com.norbelia.total.activity.jutuike

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class JutuikeViewModelFactory(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
