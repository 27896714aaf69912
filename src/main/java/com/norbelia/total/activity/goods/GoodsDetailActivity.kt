/*
 * Shows one product that is bought with points. It reads a Goods from the "data" extra, fills the
 * screen, then asks AGGoodsViewModel for the full detail and AGReceiptViewModel for the default
 * shipping address. Tapping a variant in the flow list sets mSubGoods, shows the quantity picker,
 * caps it at stock and moves the pager to that variant's picture; every change of variant or
 * quantity recomputes mRealPrice through initPrice. Taps on the address, receiver and pay views go
 * through AGLoginMigrationHelper.login, whose success callbacks rerun initDate and then open the
 * address screens or start payment. Payment deducts points first and only submits the order if
 * that succeeds.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import cn.com.cesgroup.numpickerview.NumberPickerView
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.AddConsigneeActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.adapter.rv.FlowSingleTextAdapter
import com.norbelia.total.adapter.vp.GoodsDetailAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.GoodsList
import com.norbelia.total.bean.Receipt
import com.norbelia.total.bean.SubGoods
import com.norbelia.total.databinding.ActivityGoodsDetailBinding
import com.norbelia.total.dialog.AGDialogUtils
import com.norbelia.total.layoutmanager.AutoLineFeedLayoutManager
import com.norbelia.total.utils.AGDateUtil
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.utils.GoodsUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.Md5Utils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoodsDetailActivity : Hilt_GoodsDetailActivity() {

    /**
     * Full-screen mode; onStart also turns off fitsSystemWindows on the root view.
     */
    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        return ActionBarAndStatusBar.FullScreen
    }

    private val TAG = "GoodsDetailActivity"
    /**
     * One request code serves both the add-consignee screen and the address list, so
     * onActivityResult handles both results the same way.
     */
    private val RESULT_CODE_ADD_CONSIGNEE = 1001
    lateinit var binding: ActivityGoodsDetailBinding
    /**
     * Quantity from the picker; starts at 1 to match setCurrentNum(1) and setMinDefaultNum(1).
     */
    private var number = 1
    /**
     * Points total as last computed by initPrice; payFroIntegral reads it as the amount to check
     * and deduct.
     */
    var mRealPrice: Long = 0
    /**
     * Fills the screen and wires every listener. Runs from onCreate and again after each
     * successful login, so the listeners are set again and the detail and default address are
     * fetched again.
     */
    private fun initDate() {
        // Throws if the extras or the "data" entry are missing, so the activity cannot start
        // without a serializable Goods.
        mGoods = intent.extras!!.getSerializable("data") as Goods
        goodsDetailAdapter = GoodsDetailAdapter(this)
        flowSingleTextAdapter = FlowSingleTextAdapter(this)
        val manager = AutoLineFeedLayoutManager()
        binding!!.rvItems.layoutManager = manager
        binding!!.rvItems.adapter = flowSingleTextAdapter
        binding!!.vpAGD.adapter = goodsDetailAdapter
        binding!!.tvName.text = mGoods.name
        // No variant is chosen yet here, so the price starts from mGoods.lowest_price.
        initPrice()
        binding!!.tvStock.text =
            resources.getString(R.string.buy_count) + mGoods!!.buy_count
        list = ArrayList<GoodsList>()
        showLoading()

        mAGGoodsViewModel.queryGoodsDetail(
            mGoods.id,
            { dataw ->
                dismissLoading()
                goodsDetailAdapter.setDate(dataw)
                // The server copy replaces the intent copy for later price and order building; the
                // content and wechat views use whichever copy mGoods holds when those lines run.
                mGoods = dataw.main
                val sub = dataw.sub

                flowSingleTextAdapter.setData(sub)
            }, { str: String ->
                dismissLoading()
            })
        // The default address is fetched only when logged in; otherwise the receiver prompt stays
        // as laid out.
        if (AGV2UserUtils.isLogin()) {
            mAGReceiptViewModel.receiptGetDefault({ receipt ->
                initReceiptData(
                    receipt
                )
            }, { str: String ->
                Toaster.show(
                    str
                )
            })
        }
        binding!!.ivBack.setOnClickListener { v -> finish() }
        // Logs in if needed, then reruns initDate and opens AddConsigneeActivity to enter a new
        // address.
        binding!!.tvReceiver.setOnClickListener { v ->
            AGLoginMigrationHelper.login(
                this,
                receiptOnLoginCallback::onSuccess,
                receiptOnLoginCallback::onFailure
            )

        }
        // This view and the two below take the same path: login, then chooseAddress.
        binding!!.ivLocation.setOnClickListener { v ->
            AGLoginMigrationHelper.login(
                this,
                chooseAddressCallback::onSuccess,
                chooseAddressCallback::onFailure
            )
        }
        binding!!.clReceiptText.setOnClickListener { v ->
            AGLoginMigrationHelper.login(
                this,
                chooseAddressCallback::onSuccess,
                chooseAddressCallback::onFailure
            )

        }
        binding!!.ivEnterArrow.setOnClickListener { v ->
            AGLoginMigrationHelper.login(
                this,
                chooseAddressCallback::onSuccess,
                chooseAddressCallback::onFailure
            )

        }

        binding!!.numberPickerView.setOnInputNumberListener(object :
            NumberPickerView.OnInputNumberListener {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Text that is not a number, such as an empty field, makes toInt throw; the exception
            // is caught and number keeps its old value, so the shown price does not change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    number = s.toString().toInt()
                    initPrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // No maximum is set here; the item click listener below sets it to each variant's stock.
        binding!!.numberPickerView.setCurrentNum(1).setMinDefaultNum(1)
            .setmOnClickInputListener(object : NumberPickerView.OnClickInputListener {
                // The toast ends with the limit, e.g. a limit of 5 puts "5" after the shortage
                // tip.
                override fun onWarningMaxInput(maxValue: Int) {

                    Toaster.show(resources.getString(R.string.inventory_shortage_tips) + maxValue)
                }

                override fun onWarningMinInput(minValue: Int) {
                    Toaster.show(getString(R.string.buy_at_laest_one))
                }

                override fun onWarningForInventory(inventory: Int) {
                    Toaster.show(resources.getString(R.string.inventory_shortage_tips) + inventory)
                }

            })
        // mSubGoods is set before initBuyButton and initPrice so both see the new variant. The
        // picker becomes visible only now, with its maximum and inventory set to that variant's
        // stock.
        flowSingleTextAdapter.setOnItemClickListener { _, subGoods ->
            mSubGoods = subGoods
            initBuyButton()
            binding!!.numberPickerView.visibility = View.VISIBLE
            initPrice()
            // publicity_map_index is this variant's picture position in the pager.
            binding!!.vpAGD.currentItem = subGoods.publicity_map_index
            binding!!.numberPickerView.setMaxValue(subGoods.stock)
                .setCurrentInventory(subGoods.stock)
        }

        // The card hides only when both content and wechat are empty; each group inside hides on
        // its own field.
        binding!!.cvContent.visibility =
            if (mGoods.content.isNullOrEmpty() && mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding!!.contentGroup.visibility =
            if (mGoods.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding!!.wechatGroup.visibility =
            if (mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding!!.tvContext.text = mGoods.content
        binding!!.tvWechatContext.text = mGoods.wechat
        binding!!.copyWechatBtn.setOnClickListener {
            CopyTextUtils.copyTextToBoard(this, mGoods.wechat)
            Toaster.show(R.string.copy_success)
        }

        binding!!.tvPayIntegral.setOnClickListener { v ->
            AGLoginMigrationHelper.login(
                this,
                payOnCallback::onSuccess,
                payOnCallback::onFailure
            )
        }
        initBuyButton()

    }

    /**
     * payFroIntegral runs before initDate, so payment uses the selection made before the screen
     * reloads.
     */
    private val payOnCallback =
        AGLoginMigrationHelper.createLoginCallback(this@GoodsDetailActivity,
            onSuccess = { info ->
                payFroIntegral()
                initDate()
            },
            onFailure = { status ->
                Toaster.show(R.string.login_cancel)
            })

    /**
     * Checks in order: enough points, a variant chosen, an address set. Any failure shows a
     * message and stops. Otherwise it builds the order fields, deducts the points and, on success,
     * calls addOrder.
     */
    private fun payFroIntegral() {
        val userIntegral = IntegralUtils.getIntegral()
        // Recomputes mRealPrice so the check uses the current variant and quantity.
        initPrice()
        val userIntegral1 = mRealPrice
        // Example: a total of 300 while the user holds 200 opens the not-enough dialog with 300.
        if (userIntegral1 > userIntegral) {
            AGDialogUtils.showIntegralNotEnoughDialog(
                this@GoodsDetailActivity,
                userIntegral1
            )
            return
        }
        if (!this::mSubGoods.isInitialized) {
            Toaster.show(getString(R.string.no_product_selected))
            return
        }
        if (!this::mReceipt.isInitialized) {
            Toaster.show(getString(R.string.receipt_not_set))
            return
        }
        val goodsName = mGoods.name
        val name = mSubGoods.name
        val dealIntegral = mRealPrice
        val number = number
        // MD5 of the current time, package name, both names, points and quantity, so requests made
        // in different milliseconds get different order numbers.
        val outTradeNo = Md5Utils.encode(
            System.currentTimeMillis().toString() + packageName + goodsName + name + dealIntegral + number
        )
        val createdTime =
            AGDateUtil.stamptoStringDate(
                System.currentTimeMillis().toString() + "",
                AGDateUtil.DatePattern.ALL_TIME
            )
        // Picture of the selected variant, falling back to the first one
        val wechatImgs = mGoods!!.publicity_map.split("|").toTypedArray()
        val publicity_map_index = mSubGoods.publicity_map_index
        // Example: publicity_map "a|b|c" with index 2 gives "c", and index 5 or -1 gives "a".
        // split always returns at least one element, so index 0 exists.
        val s = if (publicity_map_index >= 0 && publicity_map_index < wechatImgs.size) {
            wechatImgs[publicity_map_index]
        } else {
            wechatImgs[0]
        }

        val goodsId = mGoods.id
        val receiptName = mReceipt.name
        val receiptPhone = mReceipt.phone
        val receiptArea = mReceipt.province_city_district
        val receiptAddress = mReceipt.address
        showLoading()
        // Description sent with the deduction. E.g. goods "Cup", variant "Red", 2 pieces and 300
        // points give the exchange text, then "-Cup-Red(x2)-(-300 ", then the points word and ")".
        val content =
            resources.getString(R.string.exchange_gifts) + "-" + goodsName + "-" + name + "(x" + number + ")-(-" + mRealPrice + " " + resources.getString(R.string.integral) + ")"
        val subGoodsId = mSubGoods.id
        showLoading()

        // Loading stays on after a successful deduction until addOrder's request ends; if the
        // deduction fails, loading is dismissed and the server message is shown.
        agIntegralViewModel.integralReduce(mRealPrice, content, {
            addOrder(
                goodsName,
                name,
                1,
                dealIntegral,
                dealIntegral,
                number,
                outTradeNo,
                createdTime,
                s,
                goodsId,
                receiptName,
                receiptPhone,
                receiptArea,
                receiptAddress,
                subGoodsId
            )

        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }

    /**
     * Passes every value to commitOrder unchanged. payFroIntegral sends payType 1 and the same
     * points value as both dealIntegral and mRealPrice; this mRealPrice parameter shadows the
     * field of the same name.
     */
    private fun addOrder(
        name: String,
        name1: String,
        payType: Int,
        dealIntegral: Long,
        mRealPrice: Long,
        number: Int,
        outTradeNo: String,
        createdTime: String,
        s: String,
        goodsId: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        subGoodsId: Long
    ) {
        mAGGoodsViewModel
            .commitOrder(
                name,
                name1,
                payType,
                dealIntegral,
                mRealPrice,
                number,
                outTradeNo,
                createdTime,
                s,
                goodsId,
                receiptName,
                receiptPhone,
                receiptArea,
                receiptAddress,
                subGoodsId, {
                    dismissLoading()
                    // On success the order list opens on top of this screen, which stays in the
                    // back stack.
                    startActivity(Intent(this, AGOrderListActivity::class.java))
                }, {
                    Toaster.show(it)
                    dismissLoading()
                }
            )
    }

    /**
     * The unit price is the variant price if a variant is chosen, else the goods' lowest_price,
     * else 0. GoodsUtils.getRealPrice combines it with mGoods and number into the total shown in
     * tvIntegral and on the pay button.
     */
    private fun initPrice() {
        val fl1 = if (this::mGoods.isInitialized) mGoods.lowest_price else 0F
        val price = if (this::mSubGoods.isInitialized) mSubGoods.price else fl1

        mRealPrice = GoodsUtils.getRealPrice(price, mGoods, number)
        binding!!.tvIntegral.text = mRealPrice.toString()
        binding!!.tvPayIntegral.text =
            String.format(resources.getString(R.string.pay_for_integral), mRealPrice.toString())
    }

    /**
     * Only changes the button's look: grey until both a variant and an address exist, main colour
     * once both are set. payFroIntegral runs its own checks either way.
     */
    private fun initBuyButton() {
        if (!this::mSubGoods.isInitialized || !this::mReceipt.isInitialized) {
            binding!!.tvPayIntegral.setTextColor(resources.getColor(R.color.color_black))
            binding!!.tvPayIntegral.delegate.backgroundColor =
                resources.getColor(R.color.color_eeeeee)
        } else {
            binding!!.tvPayIntegral.setTextColor(resources.getColor(R.color.color_white))
            binding!!.tvPayIntegral.delegate.backgroundColor =
                resources.getColor(R.color.color_main)
        }
    }

    private val receiptOnLoginCallback =
        AGLoginMigrationHelper.createLoginCallback(this@GoodsDetailActivity,
            onSuccess = { info ->
                initDate()
                startActivityForResult(
                    Intent(
                        this,
                        AddConsigneeActivity::class.java
                    ), RESULT_CODE_ADD_CONSIGNEE
                )
            },
            onFailure = { status ->
                Toaster.show(R.string.login_cancel)
            })

    private val chooseAddressCallback =
        AGLoginMigrationHelper.createLoginCallback(this@GoodsDetailActivity,
            onSuccess = { info ->
                initDate()

                chooseAddress()
            },
            onFailure = { status ->
                Toaster.show(R.string.login_cancel)
            })

    val mAGReceiptViewModel: AGReceiptViewModel by viewModels()
    val agIntegralViewModel: AGIntegralViewModel by viewModels()
    val mAGGoodsViewModel: AGGoodsViewModel by viewModels()
    /**
     * The list opens with the "showUse" flag; the chosen address comes back under
     * RESULT_CODE_ADD_CONSIGNEE.
     */
    private fun chooseAddress() {
        val intent = Intent(this@GoodsDetailActivity, ReceiptListActivity::class.java)
        intent.putExtra("showUse", true)
        startActivityForResult(intent, RESULT_CODE_ADD_CONSIGNEE)
    }

    /**
     * An address with id > 0 replaces the prompt with the address block and is stored in mReceipt.
     * With id ≤ 0 the prompt shows and the button is restyled; null only shows the prompt. In both
     * cases mReceipt keeps its old value.
     */
    private fun initReceiptData(data: Receipt?) {
        if (data != null) {
            LL.e(TAG, "data:" + data.id + " ")
            if (data.id > 0) {
                binding!!.tvReceiver.visibility = View.GONE
                binding!!.clShippingAddress.visibility = View.VISIBLE
                binding!!.tvNamePhoneArea.text =
                    data.name + "," + data.phone + "," + data.province_city_district
                binding!!.tvAddress.text = data.address
                mReceipt = data
            } else {
                binding!!.tvReceiver.visibility = View.VISIBLE
                binding!!.clShippingAddress.visibility = View.GONE
            }
            initBuyButton()
        } else {
            binding!!.tvReceiver.visibility = View.VISIBLE
            binding!!.clShippingAddress.visibility = View.GONE
        }
    }

    /**
     * Stays uninitialized until a usable address arrives; payFroIntegral and initBuyButton check
     * isInitialized before reading it.
     */
    lateinit var mReceipt: Receipt
    lateinit var list: List<GoodsList>
    lateinit var mGoods: Goods

    /**
     * Set only when a variant is tapped in the flow list.
     */
    lateinit var mSubGoods: SubGoods
    lateinit var goodsDetailAdapter: GoodsDetailAdapter
    lateinit var flowSingleTextAdapter: FlowSingleTextAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding!!.root)
        // binding must be inflated and set before initDate, which reads it throughout.
        initDate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from both address screens. A result other than OK, or a missing "data"
        // extra, leaves the address unchanged.
        if (resultCode == RESULT_OK && requestCode == RESULT_CODE_ADD_CONSIGNEE) {
            val receipt =
                data?.getSerializableExtra("data") as Receipt?
            if (receipt != null) {
                // Assigned even when id ≤ 0, which initReceiptData would not store, so later
                // isInitialized checks see an address.
                mReceipt = receipt
                initReceiptData(receipt)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the root view's fitsSystemWindows is set again each time the
        // screen returns.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)

    }
}
