/*
 * A DialogX dialog as AGDialogXUtils hands it out, so callers and the content shown in it can close
 * it.
 */
package com.norbelia.total.dialog

import com.kongzue.dialogx.dialogs.CustomDialog

class DialogXWrapper(val dialog: CustomDialog) {

    fun dismiss() {
        dialog.dismiss()
    }
}
