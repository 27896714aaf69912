/*
 * Inflates a subclass-supplied ViewBinding in onCreate and sets its root as the content view,
 * after the base class has applied the theme. mBinding is usable only after onCreate.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * 统一基类（ViewBinding 版）
 * <p>
 * 子类只需要使用 mBinding 即可，不必再手写 lateinit 和 setContentView
 */
abstract class AGBaseBindingActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : AGBaseActivity() {

    private lateinit var _binding: VB

    /**
     * 对外暴露的 ViewBinding 引用
     */
    protected val mBinding: VB
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Inflation follows super.onCreate, so the theme set by the base class applies to these
        // views.
        _binding = bindingInflater(layoutInflater)


        setContentView(_binding.root)


    }
}
