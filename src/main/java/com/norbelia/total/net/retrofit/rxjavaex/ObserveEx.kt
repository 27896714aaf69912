/*
 * Observer that keeps its subscription in an optional CompositeDisposable while the stream runs.
 * onSubscribe stores the Disposable and adds it to the container. onComplete and onError first run
 * an empty hook, then delete the Disposable and drop the container reference.
 */
package com.norbelia.total.net.retrofit.rxjavaex

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ObserveEx<T : Any> : Observer<T> {
    private var compositeDisposable: CompositeDisposable? = null
    private var disposable: Disposable? = null

    constructor(compositeDisposable: CompositeDisposable?) {
        this.compositeDisposable = compositeDisposable
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onErrorProcess(e)

        // delete removes the Disposable without disposing it. Clearing the reference makes a
        // second terminal call skip removal. A null container, or an error before onSubscribe,
        // skips removal entirely.
        if ((disposable != null) && (compositeDisposable != null)) {
            compositeDisposable!!.delete(disposable!!)
            this.compositeDisposable = null
        }
    }

    override fun onComplete() {
        onCompleteProcess()

        if ((disposable != null) && (compositeDisposable != null)) {
            compositeDisposable!!.delete(disposable!!)
            this.compositeDisposable = null
        }
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
        compositeDisposable?.add(d)
    }

    override fun onNext(t: T) {}

    private fun onCompleteProcess() {}
    protected fun onErrorProcess(e: Throwable?) {}
}
