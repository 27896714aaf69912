package com.norbelia.total.dialog

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * A shown DialogX dialog as AGDialogXUtils hands it out: its content can close it.
 */
class DialogXWrapper(private val dialog: CustomDialog) {

    fun dismiss() {
        dialog.dismiss()
    }
}
