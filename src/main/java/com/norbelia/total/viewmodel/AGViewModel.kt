/*
 * Wraps repository network calls for the UI by running each through launchNetRequest, passing the
 * response's data to a success callback and the error message to a failure callback. loadData
 * first reads admin parameters stored in AnGuoParams and fetches them from the network only when
 * none are stored. Either way, it publishes the result to the appData Compose state.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.norbelia.total.bean.AGPackageNames
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.bean.AppPackageMapping
import com.norbelia.total.repository.AGRepository
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster

import javax.inject.Inject

class AGViewModel @Inject constructor(val mRepository: AGRepository) : BaseNetViewModel() {

    /**
     * Stays null until loadData finds stored parameters or a fetch succeeds.
     */
    val appData: MutableState<AdminParams?> = mutableStateOf(null)

    fun getNetWorkParams(
        onSuccess: (AdminParams) -> Unit,
        onFailed: (String) -> Unit
    ) {
        launchNetRequest({ mRepository.getNetWorkParams() }, { resp ->
            onSuccess(resp.data)
        }, { _, msg ->
            onFailed(msg)
        })
    }

    fun getNetworkOtherParams(
        packageName: String,
        onSuccess: (AdminParams) -> Unit,
        onFailed: (String) -> Unit
    ) {
        launchNetRequest({ mRepository.networkOtherParams(packageName) }, { resp ->
            onSuccess(resp.data)
        }, { _, msg ->
            onFailed(msg)
        })
    }

    fun packageMappings(
        packageName: String,
        onSuccess: (AppPackageMapping) -> Unit,
        onFailed: (String) -> Unit
    ) {
        launchNetRequest({ mRepository.packageMappings() }, { resp ->
            onSuccess(resp.data)
        }, { _, msg ->
            onFailed(msg)
        })
    }

    fun getAllPackageNames(
        onSuccess: (List<AGPackageNames>) -> Unit,
        onFailed: (String) -> Unit
    ) {
        launchNetRequest({ mRepository.getAllPackAgeNames() }, { resp ->
            onSuccess(resp.data)
        }, { _, msg ->
            onFailed(msg)
        })
    }


    fun loadData() {
        val params = AnGuoParams.getNetWorkParams()
        params?.let {
            appData.value = params
        } ?: let {
            getNetWorkParams({
                // Stores the parameters before publishing them, so that later loadData calls read
                // them back without a request.
                AnGuoParams.setParams(it)

                appData.value = it

            }, {
                // On failure appData keeps its previous value and the message is shown as a toast.
                Toaster.show(it)

            })
        }

    }

    /**
     * On failure onSuccess is not called; the error appears only as a toast. The URL passed on
     * success may be null.
     */
    fun getMarketUrl(onSuccess: (String?) -> Unit) {

        launchNetRequest({ mRepository.getMarketUrl() }, { resp ->
            onSuccess(resp.data)

        }, { _, msg ->
            Toaster.show(msg)

        })


    }
}
