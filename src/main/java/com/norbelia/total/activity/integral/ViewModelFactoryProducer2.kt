/*
 * Supplies the activity's default view-model factory, read afresh on each call rather than
 * captured at construction.
 */
package com.norbelia.total.activity.integral

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
