/*
 * Lazily supplies ViewModel creation extras, taking them from the given producer before the
 * activity's defaults.
 */
package com.norbelia.total.activity.goods

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GoodsDetailActivityExtras6(
    private val `$extrasProducer`: Function0<CreationExtras>?,
    private val `$this_viewModels`: ComponentActivity
) : Function0<CreationExtras> {
  /**
   * The activity's defaults are used only when no producer was passed.
   */
  override fun invoke(): CreationExtras = `$extrasProducer`?.invoke()
      ?: `$this_viewModels`.defaultViewModelCreationExtras
}
