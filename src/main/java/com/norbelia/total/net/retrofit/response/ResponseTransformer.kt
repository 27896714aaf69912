/*
 * Unwraps API Response envelopes in RxJava chains. handleResult first maps any upstream error
 * through CustomException.handleException, then flatMaps each envelope. A code that RestApiAdapter
 * accepts emits the data, and any other code is passed to RestApiAdapter.handlerErrorCode and
 * becomes an ApiException error.
 */
package com.norbelia.total.net.retrofit.response

import com.norbelia.total.net.retrofit.RestApiAdapter
import com.norbelia.total.net.retrofit.exception.ApiException
import com.norbelia.total.net.retrofit.exception.CustomException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

object ResponseTransformer {

    /**
     * onErrorResumeNext sits before flatMap, so ApiExceptions raised by ResponseFunction reach
     * subscribers as they are and never pass through handleException.
     */
    fun <T> handleResult(): ObservableTransformer<Response<T>, T> =

            ObservableTransformer { upstream ->
                upstream
                        .onErrorResumeNext(ErrorResumeFunction<T>())
                        .flatMap(ResponseFunction<T>())
            }


    private class ErrorResumeFunction<T> : Function<Throwable, ObservableSource<out Response<T>>> {

        override fun apply(throwable: Throwable): ObservableSource<out Response<T>> {
            return Observable.error<Response<T>>(CustomException.handleException(throwable))
        }
    }

    private class ResponseFunction<T> : Function<Response<T>, ObservableSource<T>> {
        override fun apply(tResponse: Response<T>): ObservableSource<T> {
            val code = tResponse.code
            val message = tResponse.message
            return if (RestApiAdapter.isSuccessCode(code)) {
                if (tResponse.data == null) {
                    tResponse.data = Any() as T
                }
                Observable.just(tResponse.data!!)
            } else {
                RestApiAdapter.handlerErrorCode(code)
                // For code 500 and message "busy", displayMessage becomes "code=500 message=busy",
                // while the raw server message becomes the exception message.
                Observable.error(ApiException(code, message, "code=$code message=$message"))
            }
        }
    }
}
