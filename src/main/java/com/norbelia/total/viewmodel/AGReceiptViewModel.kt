/*
 * Wraps each receipt-address repository call in launchNetRequest and returns results through
 * caller-supplied callbacks rather than observable state. Each method forwards its arguments
 * unchanged to the matching AGReceiptRepository method. On success, onSuccess gets the response's
 * data or no argument. On error, only the message reaches onError, and the error code is dropped.
 * No state is kept between calls, so they need no particular order.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.bean.Receipt
import com.norbelia.total.repository.AGReceiptRepository
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

class AGReceiptViewModel @Inject constructor(
    val mRepository: AGReceiptRepository
) : BaseNetViewModel() {

    /**
     * id defaults to -1L when the caller gives none. The value is forwarded as is, so telling an
     * add from an update is left to the repository.
     */
    fun receiptAddUpdate(
        name: String,
        phone: String,
        address: String,
        check: Int,
        provinceCityDistrict: String,
        id: Long = -1L,
        onSuccess: (data: Receipt) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        launchNetRequest(
            requestBlock = {
                mRepository.receiptAddUpdate(
                    name,
                    phone,
                    address,
                    check,
                    provinceCityDistrict,
                    id
                )
            },
            successBlock = { response ->
                onSuccess(response.data)
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

    /**
     * onSuccess takes no argument, and the response body is never read here.
     */
    fun receiptDelete(
        id: Long,
        onSuccess: () -> Unit,
        onError: (msg: String) -> Unit
    ) {
        launchNetRequest(
            requestBlock = {
                mRepository.receiptDelete(
                    id
                )
            },
            successBlock = { response ->
                onSuccess()
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

    /**
     * size defaults to 15 but comes before page, so a caller relying on the default must name the
     * rest, e.g. receiptGetAllApp(page = 1, onSuccess = ..., onError = ...).
     */
    fun receiptGetAllApp(
        size: Int = 15,
        page: Int,
        onSuccess: (data: List<Receipt>) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        launchNetRequest(
            requestBlock = {
                mRepository.receiptGetAllApp(
                    size,
                    page,
                )
            },
            successBlock = { response ->
                onSuccess(response.data)
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

    fun receiptGetDefault(
        onSuccess: (data: Receipt) -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // onSuccess gets response.data directly, without checking whether any default receipt
        // exists.
        launchNetRequest(
            requestBlock = {
                mRepository.receiptGetDefault()
            },
            successBlock = { response ->
                onSuccess(response.data)
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

    /**
     * 提交订单地址信息
     */
    fun commitOrderReceipt(
        id: Long,
        receiptName: String,
        receiptPhone: String,
        receiptArea: String,
        receiptAddress: String,
        onSuccess: () -> Unit,
        onError: (msg: String) -> Unit
    ) {
        // Both the response and the error code are discarded here. The caller only learns success
        // or gets the error message.
        launchNetRequest(
            requestBlock = {
                mRepository.commitOrderReceipt(
                    id,
                    receiptName,
                    receiptPhone,
                    receiptArea,
                    receiptAddress,
                )
            },
            successBlock = {
                onSuccess()
            },
            errBlock = { code, msg ->
                onError(msg)
            }
        )
    }

}
