/*
 * Hub screen for the points features: onCreate whitens the status bar, inflates the view binding,
 * then initData wires a tap handler on each card. Cards that need an account (gift, shipping
 * address, order list, VIP exchange) go through AGLoginMigrationHelper.login with a prebuilt
 * callback pair. In each pair, success opens the target activity and failure shows the
 * login-cancel toast. Points detail, integral and withdraw open directly. When UmUtils.isYYB() is
 * true the gift, address and order cards are hidden.
 */
package com.norbelia.total.activity.integral

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.norbelia.total.R
import com.norbelia.total.activity.YouthModActivity
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.activity.jutuike.JutuikeActivity
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.FreeWeather
import com.norbelia.total.bean.JutuikeEntry
import com.norbelia.total.databinding.ActivityIntegralSystemBinding
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.SettingPageUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster
import kotlinx.coroutines.launch

class IntegralSystemActivity :
    AGBaseActivity() {

    private val TAG = "IntegralSystemActivity"

    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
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
            binding.btnAiShippingAddress.visibility = View.GONE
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
                giftCallback::onSuccess,
                giftCallback::onFailure
            )
        }
        // Points detail and integral need no login and open immediately.
        binding.btnAiPointsDetail.setOnClickListener {
            startActivity(Intent(this@IntegralSystemActivity, IntegralDetailActivity::class.java))
        }
        binding.cvIntegral.setOnClickListener {
            startActivity(Intent(this@IntegralSystemActivity, IntegralActivity::class.java))
        }
        binding.btnAiShippingAddress.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                receiptListCallback::onSuccess,
                receiptListCallback::onFailure
            )
        }
        binding.cvAiOrderList.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                orderListCallback::onSuccess,
                orderListCallback::onFailure
            )
        }
        binding.btnAiExchangeVip.setOnClickListener {
            AGLoginMigrationHelper.login(
                this@IntegralSystemActivity,
                exchangeCallback::onSuccess,
                exchangeCallback::onFailure
            )
        }
        // Withdraw is not gated by login here; AGPageUtils.openWithDraw decides what the screen
        // opens.
        binding.cvAiWithDraw.setOnClickListener {
            AGPageUtils.openWithDraw(this@IntegralSystemActivity)
        }
    }

    private val jutuikeMemberEntry = mutableStateOf<JutuikeEntry?>(null)
    private val jutuikeVipCardEntry = mutableStateOf<JutuikeEntry?>(null)
    private val weatherInfo = mutableStateOf<FreeWeather?>(null)

    /**
     * Loads the activity-list entries and the local weather (loadIntegralData); each entry found
     * shows its card, which opens that entry's activity list.
     */
    private fun initView() {
        binding.cvAiWeather.setOnClickListener { SettingPageUtils.openWeather(this) }
        lifecycleScope.launch {
            snapshotFlow { weatherInfo.value }.collect { weather ->
                if (weather != null) {
                    binding.tvWeatherTitle.text = weather.city
                    binding.tvWeatherDesc.text = "${weather.wea} ${weather.tem}"
                }
            }
        }
        lifecycleScope.launch {
            loadIntegralData(YouthModActivity.isYouthMode(), UmUtils.isYYB(), jutuikeMemberEntry, jutuikeVipCardEntry, weatherInfo)
            showJutuikeEntry(binding.cvJutuikeMember, binding.tvJutuikeMemberName, jutuikeMemberEntry.value)
            showJutuikeEntry(binding.cvJutuikeChwl, binding.tvJutuikeChwlName, jutuikeVipCardEntry.value)
        }
    }

    private fun showJutuikeEntry(card: View, name: TextView, entry: JutuikeEntry?) {
        card.visibility = if (entry == null) View.GONE else View.VISIBLE
        name.visibility = card.visibility
        if (entry == null) return
        name.text = entry.name
        card.setOnClickListener {
            startActivity(Intent(this, JutuikeActivity::class.java).putExtra(JutuikeActivity.EXTRA_ENTRY, entry))
        }
    }

    internal fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Asks the network provider (the GPS one when it is off) for one fix and passes its latitude
     * and longitude to [callback]; LocationOnceListener stops the updates after it.
     */
    @SuppressLint("MissingPermission")
    internal fun requestLocationOnce(callback: (Double, Double) -> Unit) {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val provider = if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            LocationManager.GPS_PROVIDER
        }
        locationManager.requestLocationUpdates(provider, 0L, 0f, LocationOnceListener(locationManager, callback), mainLooper)
    }

    // 创建独立的LoginCallback对象，避免重复创建
    private val receiptListCallback = AGLoginMigrationHelper.createLoginCallback(
        activity = this,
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
        activity = this,
        onSuccess = {
            startActivity(Intent(this, AGOrderListActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
    private val exchangeCallback = AGLoginMigrationHelper.createLoginCallback(
        activity = this,
        onSuccess = {
            startActivity(Intent(this, ExchangeVipActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
    private val giftCallback = AGLoginMigrationHelper.createLoginCallback(
        activity = this,
        onSuccess = {
            startActivity(Intent(this, GiftExchangeActivity::class.java))
        },
        onFailure = {
            Toaster.show(R.string.login_cancel)
        }
    )
}
