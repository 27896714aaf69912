/*
 * View model for a forgot-password screen. It requests an SMS code, submits the code with a new
 * password, runs a countdown and lets the user pick a dialing code. Both network calls go through
 * launchNetRequest from the base class, passing a request lambda and a success callback.
 * forgetPassword also passes an error handler that shows the message as a toast. areaCode is
 * Compose state starting at "86" and is changed only by the country picker; getSms takes its area
 * code as an argument instead of reading this state.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.norbelia.total.country.Country
import com.norbelia.total.country.CountryPickerFragment
import com.norbelia.total.country.PickCountryCallback
import com.norbelia.total.interfacee.net.AccountAndSafeApi
import com.norbelia.total.repository.AGBottomRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ForgotPasswordViewModel @Inject constructor(
    private val accountAndSafeApi: AccountAndSafeApi,
    private val mRepository: AGBottomRepository,
) : BaseNetViewModel() {

    val areaCode: MutableState<String> = mutableStateOf("86")

    fun forgetPassword(code: String, password: String, onSuccess: () -> Unit) {
        launchNetRequest({
            val map = mapOf<String, String>(
                "code" to code,
                "password" to password,
            )
            accountAndSafeApi.forgetPassword(map)
        }, {
            onSuccess.invoke()
        }, { code, msg ->
            Toaster.show(msg)
        })
    }


    // Emits total, total - 1, ..., 0 with a one second pause after each value.
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
    ): Job =
        flow {
            // With total 3 this emits 3, 2, 1, 0, so there are four ticks and onFinish comes about
            // four seconds later; a negative total emits nothing and finishes at once.
            for (i in total downTo 0) {
                emit(i)
                // onCompletion also runs if the returned Job or viewModelScope is cancelled, so
                // onFinish can fire before zero is reached.
                delay(1000)
            }
        }.flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(viewModelScope)

    fun getSms(
        phone: String,
        areaCode: String,
        channel: String,
        onSuccess: () -> Unit
    ) {

        launchNetRequest(
            {
                mRepository.getSms(phone, areaCode, channel)
            }, {
                onSuccess.invoke()
            }
        )

    }

    fun checkoutAreaCode(
        activity: FragmentActivity,
    ) {

        CountryPickerFragment.newInstance(object : PickCountryCallback {
            override fun onPick(country: Country) {
                // A country code of 0 is ignored, which keeps the previous area code.
                if (country.code != 0) {
                    areaCode.value = country.code.toString()
                }
            }
        }).show(activity.supportFragmentManager, "country")
    }
}
