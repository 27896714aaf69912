/*
 * Screen for the ad_shield preference read from MMKV, where the checkbox shows the inverse of the
 * stored flag. The local checkState always mirrors the inverse of the checkbox and decides what a
 * tap on the container does: if the box is unchecked, the tap re-checks it directly, and if it is
 * checked, the tap asks for confirmation in a dialog before unchecking.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import com.norbelia.total.R
import com.norbelia.total.databinding.ActivityAgadsettingBinding
import com.norbelia.total.utils.ToolbarUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGADSettingActivity : Hilt_AGADSettingActivity() {
    private lateinit var binding: ActivityAgadsettingBinding

    private val TAG = "AGADSettingActivity"
    /**
     * Returns a view from the binding, so it is only valid after onCreate has inflated it.
     */
    override fun getEdgeToEdgeFlexView(): View {
        return binding.aaLl
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgadsettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.setToolbar(this, R.string.ad_settings, binding.agToolbar)
        val open = MMKV.defaultMMKV().decodeBool("ad_shield", false)
        // For example, a stored true gives an unchecked box and a checkState of true.
        binding.checkbox.isChecked = !open
        var checkState = open

        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkState = !isChecked
            MMKV.defaultMMKV().encode("ad_shield", checkState)

        }

        binding.llCloseContainer.setOnClickListener {

            // A checkState of true means the box is unchecked, so the tap re-checks it without
            // asking.
            if (checkState) {
                binding.checkbox.isChecked = true
                checkState = false
                return@setOnClickListener
            }

            MessageDialog.show(
                    getString(R.string.turn_off_reminders),
                    getString(R.string.personalized_ad_recommendations_desc1),
                    getString(R.string.confirm_to_close),
                    getString(R.string.talk_about_it_later)
            ).setOkButton { baseDialog, v ->
                binding.checkbox.isChecked = false
                checkState = true
                // Returning false from the OK callback lets DialogX dismiss the dialog.
                false
            }
        }
    }

}
