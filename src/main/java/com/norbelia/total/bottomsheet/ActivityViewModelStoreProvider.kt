/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared at
 * activity scope; the fragment must be attached when it is invoked.
 */
package com.norbelia.total.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 获取 Activity 级别的 ViewModelStore
 */
internal class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
