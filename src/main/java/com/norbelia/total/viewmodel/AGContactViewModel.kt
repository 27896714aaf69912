/*
 * Fetches contact details for a package name through the repository, normalizes them, writes them
 * to the repository's cache and then passes them to the caller. Cached values can also be read or
 * saved directly.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.QQWechat
import com.norbelia.total.repository.AGContactRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

class AGContactViewModel @Inject constructor(
    val mRepository: AGContactRepository,
) : BaseNetViewModel() {


    /**
     * 获取缓存的联系人信息
     */
    fun getCachedContact(packageName: String) = mRepository.getCachedContact(packageName)

    /**
     * 保存联系人信息到缓存
     */
    fun saveCachedContact(packageName: String, contact: QQWechat) {
        mRepository.saveContactToCache(packageName, contact)
    }

    fun getQQAndWechat(
        packageName: String = "",
        onSuccess: (qQWechat: QQWechat) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // The cache is written only on success; on failure the error code is dropped and only the
        // message reaches onError.
        launchNetRequest({
            mRepository.getQQAndWechat(packageName)
        }, {
            // The normalized value is both cached and passed to onSuccess, so later cache reads
            // return the same form the caller received.
            val qQWechat = it.data.normalized()
            // 保存到缓存
            saveCachedContact(packageName, qQWechat)
            onSuccess(qQWechat)
        }, { _, msg ->
            onError(msg)
        })
    }

}
