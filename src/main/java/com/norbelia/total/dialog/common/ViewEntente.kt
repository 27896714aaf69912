/*
 * Callbacks for dialog buttons; only onAffirm must be implemented.
 */
package com.norbelia.total.dialog.common

interface ViewEntente {

    interface OnClickAction {
        fun onCancel() {}
        fun onAffirm()
        fun onSmallClick() {}
    }
}
