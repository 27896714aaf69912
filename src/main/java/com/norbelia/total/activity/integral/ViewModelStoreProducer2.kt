/*
 * Supplies the activity's view-model store, reading the property each time the function is
 * invoked.
 */
package com.norbelia.total.activity.integral

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
