/*
 * Hub screen for the points features: onCreate whitens the status bar, inflates the view binding,
 * then initData wires a tap handler on each card. Cards that need an account (gift, shipping
 * address, order list, VIP exchange) go through AGLoginMigrationHelper.login with a prebuilt
 * callback pair. In each pair, success opens the target activity and failure shows the
 * login-cancel toast. Points detail, integral and withdraw open directly. When UmUtils.isYYB() is
 * true the gift, address and order cards are hidden.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityIntegralSystemBinding
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster

class IntegralSystemActivity :
    AGBaseActivity() {

    private val TAG = "IntegralSystemActivity"

    override fun getActionBarAndStatusBar(): ActionBarAndStatusBar {
        // No action bar is requested, so the llTop row wired in initData is what closes this
        // screen.
        return ActionBarAndStatusBar.NoActionBar
    }

    /**
     * Hands the base class the AISSv view for its edge-to-edge handling, which reads binding and
     * so depends on onCreate having assigned it.
     */
    override fun getEdgeToEdgeFlexView(): View? {
        return binding.AISSv
    }

    /**
     * Assigned in onCreate before initData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityIntegralSystemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.white(this)

        // Inflation and setContentView must come before initData, because every listener is
        // attached to views reached through binding.
        binding = ActivityIntegralSystemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initData() {
        // Hiding with GONE removes the cards from layout, so their listeners set below can never
        // fire under this flavour.
        if (UmUtils.isYYB()) {
            binding.cvAiGift.visibility = View.GONE
            binding.cvAiShippingAddress.visibility = View.GONE
            binding.cvAiOrderList.visibility = View.GONE
        }

        binding.llTop.setOnClickListener {
            finish()
        }

        // Passes method references bound to giftCallback, which is built once at construction, so
        // repeated taps reuse the same callback pair instead of creating new ones.
        binding.cvAiGift.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                giftCallback::onLoginSuccess,
                giftCallback::onLoginFailed
            )
        }
        // Points detail and integral need no login and open immediately.
        binding.cvAiPointsDetail.setOnClickListener {
            startActivity(Intent(this@IntegralSystemActivity, IntegralDetailActivity::class.java))
        }
        binding.cvIntegral.setOnClickListener {
            startActivity(Intent(this@IntegralSystemActivity, IntegralActivity::class.java))
        }
        binding.cvAiShippingAddress.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                receiptListCallback::onLoginSuccess,
                receiptListCallback::onLoginFailed
            )
        }
        binding.cvAiOrderList.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                orderListCallback::onLoginSuccess,
                orderListCallback::onLoginFailed
            )
        }
        binding.cvAiExchangeVip.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                exchangeCallback::onLoginSuccess,
                exchangeCallback::onLoginFailed
            )
        }
        // Withdraw is not gated by login here; AGPageUtils.openWithDraw decides what the screen
        // opens.
        binding.cvAiWithDraw.setOnClickListener {
            AGPageUtils.openWithDraw(this@IntegralSystemActivity)
        }
    }

    private fun initView() {

    }

    // 创建独立的LoginCallback对象，避免重复创建
    private val receiptListCallback = AGLoginMigrationHelper.createLoginCallback(
        context = this,
        onSuccess = {
            startActivity(Intent(this, ReceiptListActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
    /**
     * Property initializers run during construction, before onCreate; the lambdas only capture the
     * activity and start the target screen when the login outcome arrives.
     */
    private val orderListCallback = AGLoginMigrationHelper.createLoginCallback(
        context = this,
        onSuccess = {
            startActivity(Intent(this, AGOrderListActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
    private val exchangeCallback = AGLoginMigrationHelper.createLoginCallback(
        context = this,
        onSuccess = {
            startActivity(Intent(this, ExchangeVipActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
    private val giftCallback = AGLoginMigrationHelper.createLoginCallback(
        context = this,
        onSuccess = {
            startActivity(Intent(this, GiftExchangeActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
}
