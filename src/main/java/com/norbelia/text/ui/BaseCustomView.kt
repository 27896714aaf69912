package com.norbelia.text.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.norbelia.total.R

/**
 * A bottom dialog's custom view on a layout holding a ComposeView (R.id.compose_view): [regView]
 * runs when the dialog binds the view and fills it with [compose]; [dismiss] closes the dialog.
 */
abstract class BaseCustomView(@LayoutRes layoutRes: Int) : OnBindView<BottomDialog>(layoutRes) {
    protected var dialog: BottomDialog? = null
        private set
    protected lateinit var view: View
        private set

    abstract fun regView()

    override fun onBind(dialog: BottomDialog?, v: View) {
        this.dialog = dialog
        this.view = v
        regView()
    }

    fun compose(content: @Composable () -> Unit) {
        view.findViewById<ComposeView>(R.id.compose_view).setContent(content)
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
