/*
 * Returns the caller's creation extras if a producer was given, else the hosting activity's
 * defaults; requireActivity throws when unattached.
 */
package com.norbelia.total.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasProvider2(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
