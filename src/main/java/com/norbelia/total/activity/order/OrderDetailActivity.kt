/*
 * Shows one goods order taken from the intent extra "data" and offers actions that depend on its
 * status. onCreate inflates the binding, forces login and calls initData, which reads the order,
 * sets the toolbar title and which views are visible, wires the click handlers and fills the text
 * fields. Buy again looks the goods up through AGGoodsViewModel and opens its detail page, while
 * confirming receipt calls confirmOrder and then runs initData again. While the status is 1 the
 * consignee can be changed through ReceiptListActivity, and onActivityResult sends the chosen
 * address through AGReceiptViewModel.
 */
package com.norbelia.total.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.express.ExpressActivity
import com.norbelia.total.activity.goods.GoodsDetailActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.GoodsOrder
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityOrderDetailBinding
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderDetailActivity : Hilt_OrderDetailActivity() {
    override fun getEdgeToEdgeFlexView(): View? {
        return binding.clRootACD
    }

    /**
     * Request code passed to startActivityForResult when picking a consignee; onActivityResult
     * only handles results carrying this code.
     */
    private val RESULT_CODE_ADD_CONSIGNEE = 1001

    lateinit var binding: ActivityOrderDetailBinding
    val mAGGoodsViewModel: AGGoodsViewModel by viewModels()
    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()

    /**
     * Assigned in initData from the intent extra; every click handler reads it, and initData
     * finishes the screen before wiring any handler if it was never set.
     */
    lateinit var mGoodsOrder: GoodsOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        AGLoginManager.forceLogin(this)
        initData()
    }

    /**
     * Looks up the goods by the order's goods_id instead of reusing the order's own fields; the
     * loading dialog is dismissed on both the success and the error path.
     */
    private fun buyAgain() {
        showLoading()
        mAGGoodsViewModel.queryGoodsDetail(
            mGoodsOrder.goods_id,
            onSuccess = {
                dismissLoading()
                val main = it.main
                // An id of 0 means the goods no longer exist
                if (main.id == 0L) {
                    Toaster.show(getString(R.string.goods_removed))
                } else {
                    val intent = Intent(
                        this,
                        GoodsDetailActivity::class.java
                    )
                    // The goods goes to GoodsDetailActivity under the same "data" key this screen
                    // reads its order from.
                    intent.putExtra("data", main)
                    startActivity(intent)
                }
            },
            onError = {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * On success the local order is set to status 3, the completed case in the mapping below, and
     * initData runs again so the toolbar, visible views and handlers are reapplied.
     */
    private fun confirmReceipt() {
        showLoading()
        mAGGoodsViewModel.confirmOrder(
            mGoodsOrder.id,
            onSuccess = {
                dismissLoading()
                mGoodsOrder.status = 3
                initData()
            },
            onError = {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * Can run more than once: each call reassigns the order from the intent when the extra is
     * present and sets every listener again, replacing the earlier ones.
     */
    private fun initData() {
        val serializableExtra = intent.getSerializableExtra("data")
        serializableExtra?.let {
            mGoodsOrder = it as GoodsOrder
        }
        // If the extra was absent on the first call the lateinit field stays unset, so the screen
        // reports failure and closes; the return keeps the rest of the method from reading the
        // field.
        if (!this@OrderDetailActivity::mGoodsOrder.isInitialized) {
            Toaster.show(getString(R.string.failed_to_get_data))
            finish()
            return
        }
        // Status 1 gives the to-be-delivered title, 2 pending receipt, and any other value,
        // including ones outside 1 to 3, gives completed.
        ToolbarUtils.setToolbar(
            this@OrderDetailActivity, when (mGoodsOrder.status) {
                1 -> R.string.to_be_delivered
                2 -> R.string.pending_receipt
                else -> R.string.completed
            }, binding.agToolbar
        )
        // Joined with plain commas, so name "A", phone "1" and area "B" show as "A,1,B".
        binding.tvNamePhoneArea.text =
            mGoodsOrder.receipt_name + "," + mGoodsOrder.receipt_phone + "," + mGoodsOrder.receipt_area
        binding.tvAddress.text =
            mGoodsOrder.receipt_address

        // 1: to be delivered, 2: pending receipt, 3: completed
        when (mGoodsOrder.status) {
            // Before delivery only the change-address link is shown; logistics, confirm receipt,
            // express details and both times are hidden.
            1 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvChange.setOnClickListener {
                    val intent = Intent(
                        this,
                        ReceiptListActivity::class.java
                    )
                    intent.putExtra("showUse", true)
                    // The result comes back in onActivityResult; "showUse" is the flag
                    // ReceiptListActivity receives with the request.
                    startActivityForResult(intent, RESULT_CODE_ADD_CONSIGNEE)
                }
                binding.tvViewLogistics.visibility = View.GONE
                binding.tvReceiptGoods.visibility = View.GONE
                binding.tvExpressNoCopy.visibility = View.GONE
                binding.tvExpressNo.visibility = View.GONE
                binding.tvExpress.visibility = View.GONE
                binding.tvDeliverytime.visibility = View.GONE
                binding.tvTransactiontime.visibility = View.GONE
            }
            // Pending receipt hides the change link and shows logistics, the confirm-receipt
            // button, the express company and number with its copy button, and the delivery time;
            // the transaction time stays hidden.
            2 -> {
                binding.tvChange.visibility = View.GONE
                binding.tvViewLogistics.visibility = View.VISIBLE
                binding.tvReceiptGoods.visibility = View.VISIBLE
                binding.tvExpressNoCopy.visibility = View.VISIBLE
                binding.tvExpressNo.visibility = View.VISIBLE
                binding.tvExpress.visibility = View.VISIBLE
                binding.tvDeliverytime.visibility = View.VISIBLE
                binding.tvTransactiontime.visibility = View.GONE
            }
            // Completed matches pending receipt except that confirm receipt is hidden and the
            // transaction time is shown.
            3 -> {
                binding.tvChange.visibility = View.GONE
                binding.tvViewLogistics.visibility = View.VISIBLE
                binding.tvReceiptGoods.visibility = View.GONE
                binding.tvExpressNoCopy.visibility = View.VISIBLE
                binding.tvExpressNo.visibility = View.VISIBLE
                binding.tvExpress.visibility = View.VISIBLE
                binding.tvDeliverytime.visibility = View.VISIBLE
                binding.tvTransactiontime.visibility = View.VISIBLE
            }
        }
        // The buy-again button and the goods row both start the same lookup.
        binding.tvBuyAgain.setOnClickListener { buyAgain() }
        binding.clGoodsDetail.setOnClickListener { buyAgain() }
        binding.tvViewLogistics.setOnClickListener {
            val intent = Intent(
                this,
                ExpressActivity::class.java
            )
            intent.putExtra("data", mGoodsOrder)
            startActivity(intent)
        }
        binding.tvReceiptGoods.setOnClickListener { confirmReceipt() }
        // The launcher icon is shown while the image loads and if loading fails.
        Glide.with(this)
            .load(mGoodsOrder.goods_icon_key)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(binding.icon)
        binding.tvName.text = mGoodsOrder.name
        binding.tvSubName.text = mGoodsOrder.sub_name
        binding.tvIntegralTop.text =
            resources.getString(R.string.integral_) + " " + (mGoodsOrder.deal_integral)
        binding.tvCount.text =
            "x " + mGoodsOrder.count
        binding.tvOrderId.text =
            (resources.getString(R.string.order_no_s)
                    + mGoodsOrder.out_trade_no)

        binding.tvCopyOrderId.setOnClickListener {
            CopyTextUtils.copyTextToBoard(
                this@OrderDetailActivity,
                mGoodsOrder.out_trade_no
            )
            Toaster.show(R.string.copy_success)
        }
        // The payment type always reads as integral; it is not taken from the order.
        binding.tvPayType.text =
            (resources.getString(R.string.pay_type_s)
                    + resources.getString(R.string.integral))
        binding.tvExpress.text =
            (resources.getString(R.string.express_s)
                    + mGoodsOrder.courier_company)
        binding.tvExpressNo.text =
            (resources.getString(R.string.express_no_s)
                    + mGoodsOrder.tracking_number)
        binding.tvExpressNoCopy.setOnClickListener {
            CopyTextUtils.copyTextToBoard(
                this@OrderDetailActivity,
                mGoodsOrder.tracking_number
            )
            Toaster.show(R.string.copy_success)
        }
        binding.tvCreateTime.text =
            (resources.getString(R.string.create_time_s)
                    + mGoodsOrder.created_time)
        binding.tvTransactiontime.text =
            (resources.getString(R.string.transaction_time_s)
                    + mGoodsOrder.transaction_time)
        binding.tvDeliverytime.text =
            (resources.getString(R.string.delivery_time_s)
                    + mGoodsOrder.develivery_time)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the consignee request is handled; a null intent or missing "data"
        // extra leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_ADD_CONSIGNEE) {
                val receipt = data?.getSerializableExtra("data") as Receipt?
                receipt?.let {
                    val id = mGoodsOrder.id
                    val address = it.address
                    val name = it.name
                    val phone = it.phone
                    val provinceCityDistrict = it.province_city_district
                    // The fields are copied out first so the success callback displays exactly
                    // what was submitted; on success only the two text views change, while
                    // mGoodsOrder keeps its earlier receipt fields.
                    showLoading()
                    // Update the order's consignee, then show the newly chosen address
                    mAGReceiptViewModel.commitOrderReceipt(
                        id,
                        name,
                        phone,
                        provinceCityDistrict,
                        address,
                        onSuccess = {
                            dismissLoading()
                            binding.tvNamePhoneArea.text =
                                name + "," + phone + "," + provinceCityDistrict
                            binding.tvAddress.text = address
                        },
                        onError = {
                            dismissLoading()
                            Toaster.show(it)
                        });
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
