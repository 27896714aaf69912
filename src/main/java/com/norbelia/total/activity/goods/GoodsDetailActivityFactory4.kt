/*
 * Returns the activity's default ViewModel factory on demand, reading the property each time
 * invoke is called.
 */
package com.norbelia.total.activity.goods

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GoodsDetailActivityFactory4(
    private val `$this_viewModels`: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = `$this_viewModels`.defaultViewModelProviderFactory
}
