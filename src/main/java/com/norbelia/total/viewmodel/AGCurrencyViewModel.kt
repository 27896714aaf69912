/*
 * Loads currency names from the repository into a Compose snapshot list. It shows the activity's
 * loading indicator during the request and hides it on both success and failure.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norbelia.total.activity.AGCurrencyActivity
import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.repository.AGCurrencyRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

class AGCurrencyViewModel @Inject constructor(
    val mRepository: AGCurrencyRepository
) : BaseNetViewModel() {

    val data: SnapshotStateList<CurrencyName> = mutableStateListOf<CurrencyName>()

    fun getData(agCurrencyActivity: AGCurrencyActivity) {
        agCurrencyActivity.showLoading()
        // On failure the list is unchanged and no message is shown.
        launchNetRequest(
            { mRepository.index() },
            {
                agCurrencyActivity.dismissLoading()
                // addAll appends, so calling getData twice leaves each returned currency in the
                // list twice.
                data.addAll(it.data)
            },
            { _: Int, _: String ->
                agCurrencyActivity.dismissLoading()
            })
    }
}
