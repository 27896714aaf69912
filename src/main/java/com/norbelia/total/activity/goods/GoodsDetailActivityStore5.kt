/*
 * Returns the activity's ViewModelStore on demand, reading it from the activity at every call.
 */
package com.norbelia.total.activity.goods

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class GoodsDetailActivityStore5(
    private val `$this_viewModels`: ComponentActivity
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = `$this_viewModels`.viewModelStore
}
