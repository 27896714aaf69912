/*
 * Supplies the creation extras for the order list's view model, using the caller's extras producer
 * when one is given.
 */
package com.norbelia.total.activity.order

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AGOrderListViewModelExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // When there is no producer, or it returns null, the activity's default extras are used
        // instead.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
