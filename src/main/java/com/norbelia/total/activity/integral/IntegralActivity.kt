/*
 * Lets the user buy a pack of 1000, 5000, 15000 or 50000 points, and shows the current balance and
 * login state. Picking a pack reveals the payment selectors. App payment waits for a tap on tvPay,
 * while choosing QR payment or switching between Alipay and WeChat starts a login at once. Every
 * path first runs AGLoginManager with one of the LoginCallback fields, and their success branches
 * lead to payForOrder, which builds an order through AGIntegralViewModel and then either hands it
 * to AGPayUtils.pay or draws a QR code from it. onResume reloads the user, the balance and the
 * network parameters each time the screen comes back.
 */
package com.norbelia.total.activity.integral

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.VipOpenActivity
import com.norbelia.total.activity.goods.GiftExchangeActivity
import com.norbelia.total.bean.AGV2UserInfo
import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.LoginCallback
import com.norbelia.total.bean.LoginFailedStatus
import com.norbelia.total.databinding.ActivityIntegralBinding
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.utils.AGLoginManager
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.BitmapUtil
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.IntegralUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.QRCodeUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import com.norbelia.total.viewmodel.AGViewModel
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster
import dagger.hilt.android.AndroidEntryPoint

/**
 * All views are reached through mBinding, so every listener and callback assumes onCreate has
 * already inflated it.
 */
@AndroidEntryPoint
class IntegralActivity : Hilt_IntegralActivity() {
    private val TAG = "IntegralActivity"

    private val mAGIntegralViewModel: AGIntegralViewModel by viewModels()
    private val mAGViewModel: AGViewModel by viewModels()

    /**
     * Used both by the pay button and by the login button in initLogin. On success it goes through
     * onCommitClick, so a login with no pack chosen ends in the please-select toast rather than an
     * order.
     */
    private val appPayLoginCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            onCommitClick()
        }

        override fun onFailure(status: LoginFailedStatus) {
            LL.e(TAG, "onFailure login_cancel 1")
            Toaster.show(R.string.login_cancel)
        }
    }

    /**
     * Serves the QR flow. The app-pay check covers a user who switched back to app payment while
     * the login was still running; in that case nothing is ordered.
     */
    private val qrPayLoginCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            if (mBinding.aviRadioAppPay.isChecked) {
                return
            }
            payForOrder()
        }

        override fun onFailure(status: LoginFailedStatus) {
            Toaster.show(R.string.login_cancel)
        }
    }

    /**
     * Both exchange screens open only after a successful login; a failed or cancelled login just
     * shows the cancel toast.
     */
    private val exchangeVipLoginCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            startActivity(Intent(this@IntegralActivity, ExchangeVipActivity::class.java))
        }

        override fun onFailure(status: LoginFailedStatus) {
            Toaster.show(R.string.login_cancel)
        }
    }

    private val giftExchangeLoginCallback = object : LoginCallback {
        override fun onSuccess(userInfo: AGV2UserInfo) {
            startActivity(Intent(this@IntegralActivity, GiftExchangeActivity::class.java))
        }

        override fun onFailure(status: LoginFailedStatus) {
            Toaster.show(R.string.login_cancel)
        }
    }
    /**
     * Feeds userLiveData to initLogin and is also passed to AGPayUtils.pay.
     */
    val mAGUserViewModel: AGUserViewModel by viewModels()

    /**
     * Assigned in onCreate; because the property is lateinit, any access before that throws.
     */
    lateinit var mBinding: ActivityIntegralBinding

    /**
     * Gives the base class aiIntegral as its edge-to-edge flex view.
     */
    override fun getEdgeToEdgeFlexView(): View? {
        return mBinding.aiIntegral
    }
    /**
     * Requires one of the four pack radios to be checked before paying. payForOrder repeats the
     * same check, so the QR path is covered as well.
     */
    private fun onCommitClick() {
        if (!mBinding.aiRadio2.isChecked
            && !mBinding.aiRadio25.isChecked
            && !mBinding.aiRadio3.isChecked
            && !mBinding.aiRadio4.isChecked
        ) {
            Toaster.show(R.string.please_select_integral)
            return
        }
        payForOrder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityIntegralBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.white(this)
        initUI()
    }

    private fun initUI() {

        mBinding.tvAgreeToTermsOfUse.setOnClickListener {
            AGWebPageUtils.openVipTerms(this)
        }

        // The gift exchange entry is hidden whenever UmUtils.isYYB() returns true.
        mBinding.tvExchangeGift.visibility = if (UmUtils.isYYB()) View.GONE else View.VISIBLE

        mBinding.tvExchangeGift.setOnClickListener {
            AGLoginManager.with(this).callback(giftExchangeLoginCallback).execute()

        }

        mBinding.tvExchangeVip.setOnClickListener {
            AGLoginManager.with(this).callback(exchangeVipLoginCallback).execute()
        }

        mBinding.tvVipFunctionUsages.setOnClickListener {
            startActivity(Intent(this@IntegralActivity, VipOpenActivity::class.java))
        }

        mBinding.tvWithDraw.setOnClickListener {
            startActivity(Intent(this@IntegralActivity, WithDrawActivity::class.java))
        }

        mBinding.ivHeaderClose.setOnClickListener { finish() }
        mBinding.ivHistory.setOnClickListener {
            startActivity(Intent(this@IntegralActivity, IntegralDetailActivity::class.java))
        }

        // All four packs have the same effect: the first choice reveals both payment selectors and
        // sets the button text. Other ids are ignored.
        mBinding.aiRG.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.aiRadio2) {
                updatePaymentOptions()
            } else if (checkedId == R.id.aiRadio25) {
                updatePaymentOptions()
            } else if (checkedId == R.id.aiRadio3) {
                updatePaymentOptions()
            } else if (checkedId == R.id.aiRadio4) {
                updatePaymentOptions()
            }
        }
        // App payment hides any QR block already shown and brings back the pay button. QR payment
        // hides the button and starts login right away, so the order is created without a further
        // tap.
        mBinding.paymentTypeSelector.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.aviRadioAppPay) {
                mBinding.llQr.visibility = View.GONE
                mBinding.tvPay.visibility = View.VISIBLE
            } else if (checkedId == R.id.aviRadioQRCodePay) {
                mBinding.tvPay.visibility = View.GONE
                AGLoginManager.with(this)
                    .callback(qrPayLoginCallback).execute()
            }
        }

        mBinding.tvPay.setOnClickListener {

            AGLoginManager.with(this)
                .callback(appPayLoginCallback).execute()
        }

        // Switching channel updates the hint and logs in again. In QR mode this creates a fresh
        // order and code for the new channel; in app mode qrPayLoginCallback returns without
        // ordering.
        mBinding.aiRGPay.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.aviRadioAliPay) {
                mBinding.tvQRTips.text = resources.getString(R.string.qr_alipay_tips)
            } else if (checkedId == R.id.aviRadioWechatPay) {
                mBinding.tvQRTips.text = resources.getString(R.string.qr_wechat_tips)
            }
            AGLoginManager.with(this).callback(qrPayLoginCallback).execute()
        }
    }

    private fun updatePaymentOptions() {
        mBinding.aiRGPay.visibility = View.VISIBLE
        mBinding.paymentTypeSelector.visibility = View.VISIBLE
        mBinding.tvPay.text = getString(R.string.pay)
        if (mBinding.aviRadioQRCodePay.isChecked) {
            mBinding.llQr.visibility = View.GONE
            AGLoginManager.with(this).callback(qrPayLoginCallback).execute()
        }
    }

    /**
     * Builds the order from the current radio states. For example, the 5000 pack with QR and
     * WeChat checked gives payType qr, payChannel 2, the WeChat app id and orderMoney 5000 /
     * 1000.0 = 5.0.
     */
    private fun payForOrder() {
        val appName = DeviceUtils.getAppName(this)
        val currentIntegral = getCurrentIntegral()
        val title = getString(R.string.recharge) + currentIntegral + getString(R.string.integral)
        // qr or app
        val payType: String = if (mBinding.aviRadioQRCodePay.isChecked) {
            "qr"
        } else {
            "app"
        }
        //1 支付宝 2 微信
        val payChannel: Int = if (mBinding.aviRadioAliPay.isChecked) {
            // Any state other than Alipay checked, including no channel checked at all, falls
            // through to 2.
            1
        } else {
            2
        }
        // With nothing selected getCurrentIntegral returns 0, and this check stops that value from
        // reaching the order request.
        if (!mBinding.aiRadio2.isChecked
            && !mBinding.aiRadio25.isChecked
            && !mBinding.aiRadio3.isChecked
            && !mBinding.aiRadio4.isChecked
        ) {
            Toaster.show(R.string.please_select_integral)
            return
        }


        val payChannelId = if (mBinding.aviRadioAliPay.isChecked) {
            AGPayUtils.getAliPayAppId()
        } else {
            AGPayUtils.getWeChatAppId()
        }

        // Only app payment needs the terms box ticked before an order is made. QR payment checks
        // the box later, inside showAndRefreshQRCodePay, once the order exists.
        if (mBinding.aviRadioAppPay.isChecked && !mBinding.cbAgreeToTermsOfUse.isChecked) {
            val dialogPack = AGDialogPack
            val title = getString(R.string.dialog_pay_integral_title)
            val message = getString(R.string.dialog_pay_integral_desc)
            // For the 15000 pack the message is formatted with 15000 and 15.0.
            val dialogDesc = String.format(
                message,
                currentIntegral,
                (currentIntegral / 1000).toDouble()
            )
            dialogPack.showYesOrNoDialog(
                this,
                R.drawable.icon_sigh,
                title,
                dialogDesc,
                getString(R.string.dialog_pay_agree_button),
                getString(R.string.ui_cancel),
                {
                    // Ticking the box before the retry lets the second payForOrder pass this check
                    // and go on to create the order.
                    mBinding.cbAgreeToTermsOfUse.isChecked = true
                    payForOrder()
                }
            )
            return
        }

        // The loading indicator is dismissed in both the success and the failure callback.
        showLoading()
        mAGIntegralViewModel.createIntegralOrder(
            appName = appName,
            integral = currentIntegral,
            type = payChannel.toString(),
            payAppId = payChannelId,
            money = (currentIntegral / 1000.toDouble()),
            subject = title,
            method = payType,
            {
                dismissLoading()
                // The radio is read again when the response arrives, so the mode chosen at that
                // moment decides between showing a QR code and calling AGPayUtils.pay.
                if (mBinding.aviRadioQRCodePay.isChecked) {
                    showAndRefreshQRCodePay(it, title, currentIntegral)
                } else {
                    AGPayUtils.pay(
                        this,
                        it,
                        payChannel,
                        mAGUserViewModel
                    )
                }
            },
            {
                dismissLoading()
                Toaster.show(it)
            }
        )
    }

    /**
     * Renders the header from userLiveData. Null means logged out and shows a restyled login
     * button; a user hides that button and shows the coloured nickname instead.
     */
    private fun initLogin(userInfo: AGV2UserInfo?) {
        if (userInfo == null) {
            Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(mBinding.ivAvatar)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mBinding.idLoginLogout.layoutParams = layoutParams
            mBinding.idLoginLogout.delegate.backgroundColor =
                resources.getColor(R.color.color_white)
            mBinding.idLoginLogout.delegate.strokeColor = R.color.color_main
            mBinding.idLoginLogout.delegate.strokeWidth = 0
            mBinding.idLoginLogout.setTextColor(
                resources.getColor(R.color.color_main)
            )
            mBinding.idLoginLogout.text =
                resources.getString(R.string.login_phone_sync_vip_status)
            mBinding.idLoginLogout.setOnClickListener {

                // Logging in here uses appPayLoginCallback, so after success it goes straight on
                // to payment if a pack is already chosen.
                AGLoginManager.with(this).callback(appPayLoginCallback).execute()
            }
            mBinding.idLoginLogout.visibility = View.VISIBLE
            mBinding.idDeviceInfo.visibility = View.GONE
            return
        }
        val avatar = userInfo.avatar
        // An empty avatar leaves whatever image ivAvatar already holds.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                .load(avatar)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(mBinding.ivAvatar)
        }
        val nickname = userInfo.nickname
        // A null or empty nickname shows the default name string.
        val data = if (TextUtils.isEmpty(nickname)) {
            getString(R.string.nick_name_default)
        } else {
            nickname
        }
        val color = userInfo.getNickNameColor(true)
        mBinding.idDeviceInfo.text = data
        mBinding.idDeviceInfo.setTextColor(color)
        mBinding.idLoginLogout.visibility = View.GONE
        mBinding.idDeviceInfo.visibility = View.VISIBLE
    }

    /**
     * Shows the QR code for an order created in QR mode and wires its save and finish buttons.
     */
    private fun showAndRefreshQRCodePay(
        data: CourseSkuCodeDetail,
        subject: String,
        integral: Long
    ) {
        // The order can arrive after the user switched to app payment; then no code is shown.
        if (mBinding.aviRadioAppPay.isChecked) {
            return
        }

        // Without agreement the dialog either ticks the box and calls this method again with the
        // same order, or runs the other lambda, which closes the activity.
        if (!mBinding.cbAgreeToTermsOfUse.isChecked) {
            val dialogPack = AGDialogPack
            val title = getString(R.string.dialog_pay_integral_title)
            val message = getString(R.string.dialog_pay_integral_desc)
            val dialogDesc = String.format(
                message,
                integral,
                (integral / 1000).toDouble()
            )
            dialogPack.showYesOrNoDialog(
                this,
                R.drawable.icon_sigh,
                title,
                dialogDesc,
                getString(R.string.dialog_pay_agree_button),
                getString(R.string.ui_cancel),
                {
                    mBinding.cbAgreeToTermsOfUse.isChecked = true
                    showAndRefreshQRCodePay(data, subject, integral)
                },
                {
                    finish()
                }
            )
            return
        }
        // The QR block stays hidden while the code is built, so the old code is not visible during
        // the refresh.
        mBinding.llQr.visibility = View.GONE
        showLoading()
        val bitmap = QRCodeUtils.generateQRCode(
            data.courseSkuCode
        )
        Glide.with(this)
            .load(bitmap)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(mBinding.ivQRCode)
        mBinding.tvSaveQr.setOnClickListener {
            // generateQRCode can give null, and then saving does nothing.
            if (bitmap != null) {
                BitmapUtil.saveImageToGallery(
                    this, bitmap
                )
            }
        }
        // Finishing payment rebuilds the activity, so onResume runs again and reloads the balance.
        mBinding.tvFinishPay.setOnClickListener { recreate() }
        dismissLoading()
        mBinding.llQr.visibility = View.VISIBLE
    }

    /**
     * Maps the checked pack to its point count. With none checked it returns 0, which callers
     * reject before ordering.
     */
    private fun getCurrentIntegral(): Long {
        return if (mBinding.aiRadio2.isChecked) {
            1000
        } else if (mBinding.aiRadio25.isChecked) {
            5000
        } else if (mBinding.aiRadio3.isChecked) {
            15000
        } else if (mBinding.aiRadio4.isChecked) {
            50000
        } else {
            0
        }
    }

    /**
     * Links the header to userLiveData and loads the balance. The rank call runs only inside the
     * merge2V2 block, and its total_fraction is both shown and stored through IntegralUtils.
     */
    private fun initNetData() {
        mAGUserViewModel.userLiveData.removeObservers(this)
        mAGUserViewModel.userLiveData.observe(this) { userInfo: AGV2UserInfo? ->
            initLogin(userInfo)
        }

        mAGIntegralViewModel.merge2V2 {
            mAGIntegralViewModel.integralRank({
                mBinding.tvAIIntegral.text = it.total_fraction.toString()
                IntegralUtils.saveIntegral(it.total_fraction)
            }, {
                Toaster.show(it)
            })
        }
    }

    /**
     * Public so that AddIntegralSuccess can call it to refresh user info, balance and network
     * parameters after points are added.
     */
    public override fun onResume() {
        super.onResume()
        mAGUserViewModel.getUserInfo()
        initNetData()
        initNetWOrkData()
    }

    /**
     * Fetches the network parameters and stores them in AnGuoParams; a failure only shows a toast.
     */
    private fun initNetWOrkData() {
        showLoading()
        mAGViewModel.getNetWorkParams({
            dismissLoading()
            AnGuoParams.setParams(it)
        }, {
            dismissLoading()
            Toaster.show(it)
        })
    }
}
