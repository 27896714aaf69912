/*
 * Loads one page of other apps from the market repository and shows the passed activity's loading
 * indicator while the request runs. On success it hides the indicator and publishes the result to
 * listData without the entry whose package_name matches the host app's own package.
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.MutableLiveData
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.repository.AGMarketRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import javax.inject.Inject

class AGAppMarketViewModel @Inject constructor(
    val mRepository: AGMarketRepository
) : BaseNetViewModel() {
    fun getDevelopOtherApps(agBaseActivity: AGBaseActivity, name: String, page: Int, size: Int = 15) {
        agBaseActivity.showLoading()
        launchNetRequest(
            { mRepository.getDevelopOtherApps(name, page, size) },
            {
                agBaseActivity.dismissLoading()
                val data = it.data
                // A null or empty response still posts an empty list, so observers are cleared
                // instead of keeping the previous page.
                if (!data.isNullOrEmpty()) {
                    // Example: a response of three apps, one whose package_name equals
                    // agBaseActivity.packageName, posts two.
                    listData.value =
                        data.filter {
                            // 过滤掉当前App
                            it.package_name != agBaseActivity.packageName
                        }
                } else {
                    listData.value = emptyList()
                }
            },
            { _, msg: String ->
                agBaseActivity.dismissLoading()
                // On failure listData keeps its last value; only the message is toasted.
                Toaster.show(msg)
            }
        )
    }

    val listData = MutableLiveData<List<AdminParams>>()
}
