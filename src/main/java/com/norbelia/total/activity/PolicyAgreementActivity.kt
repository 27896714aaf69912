/*
 * Shows the first-run privacy consent screen. It reads the next activity's class name from the
 * launching intent, fills the text with two tappable agreement links, and waits for a choice.
 * Agreeing stores the "agree_privacy" flag in the default MMKV store, initializes the SDK through
 * AnGuo and hands over to the splash flow with that class. Refusing just finishes the activity. A
 * network callback is registered in onCreate and unregistered in onDestroy, so both calls must use
 * the same callback instance, which only logs availability changes.
 */
package com.norbelia.total.activity

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.databinding.ActivityPolicyAgreementBinding
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.PrivacyUserAgreementUtils
import com.norbelia.total.utils.StatusBarUtil
import com.tencent.mmkv.MMKV

/**
 * <p>
 * Description：展示首次安装隐私协议弹窗界面
 * 引导使用SDK的三方APP进行初始化 MMKV方式缓存是否已同意隐私协议 同意后才调用SDK初始化方法 不同意则关闭界面
 */
class PolicyAgreementActivity: AGBaseActivity() {
    /**
     * Resolved in initData from the "main_activity_name" extra and read by the agree button's
     * click handler; initData runs in onCreate, so it is set before any click can happen.
     */
    private lateinit var mMainActivity: Class<*>
    private lateinit var binding: ActivityPolicyAgreementBinding

    // 创建 NetworkCallback 对象
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // 网络可用
            Log.d("NetworkCallback", "网络可用")
        }


        override fun onLost(network: Network) {
            // 网络丢失
            Log.d("NetworkCallback", "网络丢失")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        binding = ActivityPolicyAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData reads views through the binding, so it must run after the binding is inflated
        // and set as content.
        initData()
        initNetworkChange()
    }


    /**
     * Asks for callbacks on networks using either the cellular or the Wi-Fi transport. It passes
     * the networkCallback field rather than a new object so that onDestroy can unregister the very
     * same instance.
     */
    private fun initNetworkChange() {


        // 创建 NetworkRequest 对象
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()


        // 获取 ConnectivityManager 实例
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


        // 注册 NetworkCallback
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun initData() {
        // A missing extra falls back to an empty name before the class lookup; the resolved Class
        // is later handed to the splash flow.
        mMainActivity = Class.forName(intent.getStringExtra("main_activity_name") ?: "")

        binding.tvApaAppname.text = AppUtils.getAppName(this)


        val span = buildPrivacyAgreement()
        // LinkMovementMethod routes taps on the text to the ClickableSpan handlers; without it the
        // links would be drawn but would not respond.
        binding.tvAPAInfoStr.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAPAInfoStr.text = span
        // Sets the background color shown behind a link while it is being pressed.
        binding.tvAPAInfoStr.highlightColor =
            ContextCompat.getColor(applicationContext, R.color.color_333333)

        // Order matters here: the consent flag is persisted first, then the SDK is initialized,
        // then the splash flow starts with the class resolved in initData.
        binding.rtvAPAAgreeAndEnter.setOnClickListener {
                MMKV.defaultMMKV().encode("agree_privacy", true)
                AnGuo.initSdk(application)
                AnGuo.startSplash(this@PolicyAgreementActivity, mMainActivity)

        }
        binding.tvAPAUnAgree.setOnClickListener {
            finish()
        }
    }


    /**
     * Builds str1, then the bracketed privacy-policy link, then str2, then the bracketed
     * user-agreement link, then str3. Each link gets a ClickableSpan and a color span covering 0
     * to its full length, brackets included, so a 4-character title yields a 6-character linked
     * range. SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from spreading over text appended right
     * after them.
     */
    private fun buildPrivacyAgreement(): SpannableStringBuilder {
        val span = SpannableStringBuilder(resources.getString(R.string.read_private_str1))
        val policySpan =
            SpannableString("\u300a" + resources.getString(R.string.privacy_policy) + "\u300b")
        policySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openPrivacyPolicy(this@PolicyAgreementActivity, true)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the paint state set by the base class but removes the underline
                // ClickableSpan draws by default; the user-agreement span below does the same.
                ds.isUnderlineText = false
            }
        }, 0, policySpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors the whole bracketed title with a fixed color, the same one used for the
        // user-agreement link.
        policySpan.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#4A86E8")
            ),
            0,
            policySpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.append(policySpan)
        span.append(resources.getString(R.string.read_private_str2))
        val userSpan =
            SpannableString("\u300a" + resources.getString(R.string.user_agreement) + "\u300b")
        userSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyUserAgreementUtils.openUserAgreement(this@PolicyAgreementActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, userSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        userSpan.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#4A86E8")
            ),
            0,
            userSpan.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.append(userSpan)
        span.append(resources.getString(R.string.read_private_str3))
        return span
    }

    /**
     * Unregisters the exact callback registered in initNetworkChange, so the system service stops
     * holding a reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册网络变化的监听器
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}
