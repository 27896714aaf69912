/*
 * Fetches tracking details for a shipment by passing the phone, shipper code and logistic code to
 * the repository. The result goes straight to the caller's callbacks, and no state is kept here.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Express
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.repository.AGExpressRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGExpressViewModel @Inject constructor(
    val mRepository: AGExpressRepository
): BaseNetViewModel() {

    fun getExpress(
        phone: String,
        shipperCode: String,
        logisticCode: String,
        onSuccess: (Express) -> Unit,
        onError: (String) -> Unit) {

        launchNetRequest({
            mRepository.getExpress(phone, shipperCode, logisticCode)
        },{
            onSuccess(it.data)
        },{
            // The first error argument is ignored; only the message reaches onError.
            _, message ->
            onError(message)
        })

    }
}
