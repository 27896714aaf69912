/*
 * Base for dialogs whose content comes from a view binding. The binding is inflated at
 * construction through the subclass's getViewBinding, so subclasses can fill views before show().
 * onCreate then drops the title bar, installs the binding root, makes the window background
 * transparent and centers a wrap-content window. It calls setupViews last, so a subclass's window
 * settings there replace these defaults.
 */
package com.norbelia.total.dialog.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialog<VB : ViewBinding>(context: Context) : Dialog(context) {

    private lateinit var _binding: VB
    protected val mBinding: VB get() = _binding

    init {
        _binding = getViewBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (!::_binding.isInitialized) {
            _binding = getViewBinding()
        }
        setContentView(_binding.root)

        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.WRAP_CONTENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
        setCancelable(true)

        setupViews(context)
    }

    protected abstract fun getViewBinding(): VB

    protected abstract fun setupViews(context: Context)
}
