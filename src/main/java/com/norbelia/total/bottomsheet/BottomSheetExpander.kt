/*
 * Fully expands the owner's bottom sheet; its dialog must already exist and be a
 * BottomSheetDialog, or the call throws.
 */
package com.norbelia.total.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpander(private val owner: AGLoginBottomSheetDialog) {
    suspend operator fun invoke() {
        val dialog = owner.dialog!! as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
