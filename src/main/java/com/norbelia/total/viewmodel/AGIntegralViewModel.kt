package com.norbelia.total.viewmodel

import com.norbelia.total.bean.CourseSkuCodeDetail
import com.norbelia.total.bean.IntegralHistory
import com.norbelia.total.bean.IntegralTotal
import com.norbelia.total.repository.AGIntegralRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel

import javax.inject.Inject

/**
 * 积分模块 ViewModel，封装创建订单、积分流水查询、加减积分和积分排行榜接口。
 */
class AGIntegralViewModel @Inject constructor(
    val mRepository: AGIntegralRepository
) : BaseNetViewModel() {

    /**
     * 创建积分订单。
     *
     * @param appName 应用名称。
     * @param integral 积分数量。
     * @param type 类型。
     * @param payAppId 支付应用 ID。
     * @param money 支付金额。
     * @param subject 订单标题。
     * @param method 支付方式。
     * @param onSuccess 成功回调。
     * @param onError 失败回调。
     */
    fun createIntegralOrder(
        appName: String,
        integral: Long,
        type: String,
        payAppId: String,
        money: Double,
        subject: String,
        method: String,
        onSuccess: (CourseSkuCodeDetail) -> Unit,
        onError: (String) -> Unit
    ) {
        // The error code from the failure callback is dropped, so callers only receive the message
        // text.
        launchNetRequest({
            mRepository.createIntegralOrder(appName, integral, type, payAppId, money, subject, method)
        }, { response ->
            onSuccess(response.data)
        }, { _, msg ->
            onError(msg)
        })
    }

    /**
     * 获取积分流水列表。
     *
     * @param page 页码。
     * @param size 每页数量，默认 15。
     * @param onSuccess 成功回调。
     * @param onError 失败回调。
     */
    fun getIntegralHistoryList(
        page: Int,
        size: Int = 15,
        onSuccess: (List<IntegralHistory>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The page size defaults to 15, and the page number is passed to the repository as given.
        launchNetRequest({
            mRepository.integralHistoryList(page, size)
        }, { response ->
            onSuccess(response.data)
        }, { _, msg ->
            onError(msg)
        })
    }

    /**
     * 增加积分。
     *
     * @param fraction 积分变化值。
     * @param subject 变更说明。
     * @param onSuccess 成功回调。
     * @param onError 失败回调。
     */
    fun integralAdd(
        fraction: Long,
        subject: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        launchNetRequest({
            mRepository.integralAdd(fraction, subject)
        }, {
            // The response body is ignored here. Success only signals that the request completed
            // without error.
            onSuccess()
        }, { _, msg ->
            onError(msg)
        })
    }

    /**
     * 消耗积分。
     *
     * @param integralCost 积分变化值。
     * @param subject 变更说明。
     * @param success 成功回调。
     * @param failure 失败回调。
     */
    fun integralReduce(
        integralCost: Long,
        subject: String,
        success: () -> Unit,
        failure: (String) -> Unit
    ) {
        launchNetRequest({
            mRepository.integralReduce(integralCost, subject)
        }, {
            // As with integralAdd, only completion is reported and no updated balance is passed
            // back to the caller.
            success()
        }, { _, msg ->
            failure(msg)
        })
    }

    /**
     * 合并积分，完成后回调。
     */
    fun merge2V2(onSuccess: () -> Unit) {
        launchNetRequest({
            mRepository.merge2V2()
        }, {
            onSuccess()
        })
    }

    /**
     * 获取积分排行榜。
     *
     * @param onSuccess 成功回调。
     * @param onError 失败回调。
     */
    fun integralRank(
        onSuccess: (IntegralTotal) -> Unit,
        onError: (String) -> Unit
    ) {
        // The whole IntegralTotal from response.data goes to onSuccess, and this call takes no
        // paging arguments.
        launchNetRequest({
            mRepository.integralRank()
        }, { response ->
            onSuccess(response.data)
        }, { _, msg ->
            onError(msg)
        })
    }
}
