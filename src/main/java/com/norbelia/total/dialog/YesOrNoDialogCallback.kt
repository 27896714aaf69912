package com.norbelia.total.dialog

import androidx.fragment.app.DialogFragment

/**
 * The answer of a yes-or-no dialog. dialog is the dialog fragment that asked, or null when the
 * dialog is not a fragment (AGDialogPack's dialogs close themselves).
 */
interface YesOrNoDialogCallback {
    fun onYes(dialog: DialogFragment?)
    fun onNo(dialog: DialogFragment?)
}
