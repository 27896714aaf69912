/*
 * Holds Compose state for a withdrawal screen: the points total, the withdrawal check result and a
 * loading flag. refresh starts both the points request and the check request. bindAccount and
 * withdraw each send a parameter map and, on success, call refresh and then their onSuccess
 * callback. withdraw reads the account id from withDrawCheck, so it depends on an earlier
 * successful checkPhone.
 */
package com.norbelia.total.viewmodel

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.bean.WithDrawCheck
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.repository.AGWithdrawRepository
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import javax.inject.Inject

class AGWithdrawViewModel @Inject constructor(
    val mAGIntegralRepository: AGIntegralRepository,
    val mAGWithdrawRepository: AGWithdrawRepository,
) : BaseNetViewModel() {

    private val TAG = AGWithdrawViewModel::class.java.simpleName

    /**
     * Only checkPhone sets this flag, and it is cleared in both its success and error callbacks;
     * the other requests leave it alone.
     */
    val showLoading = mutableStateOf(false)

    /**
     * Stays 0 until integralRank succeeds, then holds that result's total_fraction.
     */
    val mIntegralTotal: MutableState<Long> = mutableLongStateOf(0L)

    fun getIntegral(context: Context) {


        launchNetRequest(
            { mAGIntegralRepository.integralRank() },
            { result ->
                val data = result.data
                mIntegralTotal.value = data.total_fraction
            }
        )
    }

    /**
     * 刷新网络请求
     *
     */
    fun refresh(context: Context) {
        getIntegral(context)
        checkPhone()
    }

    /**
     * Null until the first successful check; a failed check keeps the previous value.
     */
    val withDrawCheck = mutableStateOf<WithDrawCheck?>(null)

    fun checkPhone() {

        showLoading.value = true

        launchNetRequest(
            { mAGWithdrawRepository.check() },
            { result ->
                showLoading.value = false
                withDrawCheck.value = result.data
            },
            { _, _ ->
                showLoading.value = false
            }
        )
    }

    fun checkNeedLogin(): Boolean {
        val isLogin = AGV2UserUtils.isLogin()
        // True means the user is not logged in.
        return !isLogin
    }

    fun bindAccount(
        appCompatActivity: AppCompatActivity,
        account: String,
        name: String,
        withdrawMethodID: Int,
        onSuccess: () -> Unit = {}
    ) {

        val map = hashMapOf<String, Any>(
            "account" to account,
            "name" to name,
            "withdraw_method_id" to withdrawMethodID,
        )

        launchNetRequest(
            { mAGWithdrawRepository.bindAccount(map) },
            { result ->
                refresh(appCompatActivity)
                onSuccess()
            }
        )
    }

    fun withdraw(
        appCompatActivity: AppCompatActivity,
        amount: Float,
        onSuccess: () -> Unit = {}
    ) {

        val map = hashMapOf<String, Any>(
            "amount" to amount,
            "withdraw_account_id" to (withDrawCheck.value?.accounts?.id ?: 0),
            "app_name" to DeviceUtils.getAppName(appCompatActivity),
        )

        launchNetRequest(
            { mAGWithdrawRepository.withdraw(map) },
            { result ->
                refresh(appCompatActivity)
                onSuccess()
            }
        )
    }

}
