/*
 * Gives the activity's ViewModelStore, letting ViewModels created through it be shared across that
 * activity's fragments.
 */
package com.norbelia.total.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityStoreProvider2(
  private val fragment: Fragment) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
