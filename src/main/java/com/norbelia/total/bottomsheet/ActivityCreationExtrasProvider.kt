/*
 * Supplies ViewModel creation extras for activity-scoped lookups: a caller-supplied producer takes
 * priority, otherwise the host activity's default extras are used.
 */
package com.norbelia.total.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 获取 Activity 级别的 CreationExtras
 */
internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading the activity throws if the fragment is not attached, so invoke only after
        // attach.
        val extras = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
        return extras
    }
}
