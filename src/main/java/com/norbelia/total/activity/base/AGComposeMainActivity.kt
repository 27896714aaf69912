/*
 * Hilt-enabled main-activity base. After the base setup it calls AnGuo.onCreate and sends every
 * back press to AnGuo.onBackPressed through an always-enabled callback, so the default back
 * handling never runs.
 */
package com.norbelia.total.activity.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.norbelia.total.AnGuo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class AGComposeMainActivity : Hilt_AGComposeMainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnGuo.onCreate(this)
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AnGuo.onBackPressed(this@AGComposeMainActivity)
                }
            }
        )
    }
}
