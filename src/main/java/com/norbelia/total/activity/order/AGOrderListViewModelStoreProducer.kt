/*
 * Supplies the activity's own view model store as a no-argument function, so view models are
 * scoped to it.
 */
package com.norbelia.total.activity.order

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AGOrderListViewModelStoreProducer(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
