/*
 * Shows a form for creating or editing a shipping address and returns the saved record to the
 * caller. An optional Receipt in the "data" extra prefills every field and reveals the
 * default-address checkbox. The area text is filled from an address picker. Save checks the fields
 * in a fixed order, calls receiptAddUpdate on the view model, then hands the record back with
 * RESULT_OK and finishes.
 */
package com.norbelia.total.activity.receipt

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import com.norbelia.total.R
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityAddConsigneeBinding
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.CustomAddressPicker
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
class AddConsigneeActivity : Hilt_AddConsigneeActivity() {

    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()

    lateinit var binding: ActivityAddConsigneeBinding

    var isFromGoods = false
    /**
     * Reads binding, so it is only valid after onCreate has inflated the layout.
     */
    override fun getEdgeToEdgeFlexView(): View? {
        return binding.clAAC
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddConsigneeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    private fun initData() {
        // A caller adding a new address passes no extra, so this is null and the form stays empty.
        val receipt = intent.getSerializableExtra("data") as Receipt?
        if (receipt != null) {
            //地址
            binding.tvAreaValue.text = receipt.province_city_district
            binding.meAACName.setText(receipt.name)
            binding.meAACPhone.setText(receipt.phone)
            binding.meAACAddress.setText(receipt.address)
            // Only 1 means default; save writes back 1 or 2.
            binding.cbDefaultAddress.isChecked = receipt.check == 1
        }
        isFromGoods = receipt != null
        ToolbarUtils.setToolbar(this, R.string.add_shipping_address, binding.tbAAC)
        // The box is hidden for new addresses but is still read on save, so its state still
        // decides check.
        binding.cbDefaultAddress.visibility = if (isFromGoods) View.VISIBLE else View.INVISIBLE

        // 1. 获取行政区域选择器
        binding.tvAreaValue.setOnClickListener {
            // 第一个参数是 Context
            val addressPicker = CustomAddressPicker(this)

            // 设置地址监听
            addressPicker.setOnAddressPickedListener { province, city, county, street ->
                val areaContent = "$province $city $county"
                binding.tvAreaValue.text = areaContent
            }

            addressPicker.show()
        }


        // 2. 保存

        binding.tvSave.setOnClickListener {
            // 1. 取值
            val name = binding.meAACName.text.toString().trim()
            // Checks run name, phone, region, detail; the first failure shows a toast and stops
            // without sending a request.
            if (name.isEmpty()) {
                Toaster.show(R.string.please_enter_a_name)
                return@setOnClickListener
            }
            val phone = binding.meAACPhone.text.toString().trim()
            if (phone.isEmpty()) {
                Toaster.show(R.string.please_enter_phone_number)
                return@setOnClickListener
            }
            val areaContent = binding.tvAreaValue.text.toString().trim()
            // The region counts as unset while the text still equals the placeholder; an edited
            // receipt already shows its saved region, so it passes.
            if (TextUtils.equals(areaContent, resources.getString(R.string.click_to_select))) {
                Toaster.show(R.string.please_select_the_region)
                return@setOnClickListener
            }
            val detailAddress = binding.meAACAddress.text.toString().trim()
            if (detailAddress.isEmpty()) {
                Toaster.show(R.string.please_enter_detailed_address)
                return@setOnClickListener
            }
            val check = if (binding.cbDefaultAddress.isChecked) 1 else 2
            showLoading()
            // -1 marks a new address; an edit sends the existing id so that record is updated.
            val id = receipt?.id ?: -1L
            mAGReceiptViewModel.receiptAddUpdate(name, phone, detailAddress, check, areaContent, id, { data ->
                dismissLoading()
                val intent: Intent = Intent()
                // ReceiptListActivity reads this same "data" key in onActivityResult.
                intent.putExtra("data", data)
                setResult(RESULT_OK, intent)
                finish()
            }, {
                // On failure the screen stays open with the entered values, so the user can retry.
                dismissLoading()
                Toaster.show(it)
            })
        }

    }
}
