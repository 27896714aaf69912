/*
 * Lazily creates one MutableLiveData holding VIP info on the first read of vip, then returns that
 * same instance afterward.
 */
package com.norbelia.total.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norbelia.total.bean.VIPInfo

class VipStatusViewModel : ViewModel() {

    private var vipInfo: MutableLiveData<VIPInfo>? = null

    val vip: MutableLiveData<VIPInfo>
        get(){
            if (vipInfo==null) {
                vipInfo= MutableLiveData<VIPInfo>()
            }

            return vipInfo!!
        }

}
