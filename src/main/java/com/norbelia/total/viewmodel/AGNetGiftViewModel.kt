/*
 * Loads the user's total fraction from the integral rank request into Compose state that the UI
 * can read. A failed request only shows its message as a toast.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import javax.inject.Inject

class AGNetGiftViewModel @Inject constructor(
    val mRepository: AGIntegralRepository,
) : BaseNetViewModel() {

    val limitFraction = 1000

    /**
     * Stays at 0 until integralRank succeeds, and keeps its last value if a later call fails.
     */
    val totalIntegral: MutableLongState = mutableLongStateOf(0)
    fun integralRank() {
        launchNetRequest(
            requestBlock = { mRepository.integralRank() },
            successBlock = {
                totalIntegral.value = it.data!!.total_fraction
            },
            errBlock = { _, msg ->
                Toaster.show(msg)
            }
        )
    }

}
