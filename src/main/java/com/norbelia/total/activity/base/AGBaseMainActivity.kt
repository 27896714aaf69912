/*
 * Hands lifecycle creation and back-press handling of a Hilt-injected main screen to AnGuo, on top
 * of the base window setup.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.norbelia.total.AnGuo
import dagger.hilt.android.AndroidEntryPoint

/**
 *  开启了 Hilt 注入的基础主界面类
 */
@AndroidEntryPoint
open class AGBaseMainActivity : Hilt_AGBaseMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuo.onCreate(this)
        // An always-enabled callback means AnGuo receives every back press instead of the default
        // finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 把“返回”按键事件委托给 AnGuo 处理。
                AnGuo.onBackPressed(this@AGBaseMainActivity)
            }
        })
    }
}
