/*
 * Function object that builds a new, empty CompositeDisposable on every invocation, so each caller
 * gets its own container rather than a shared instance.
 */
package com.qihoo.qihooloannavigation.fragment.webFrame

import io.reactivex.disposables.CompositeDisposable

private object MiaojieWebFragmentDisposables2Stop : Function0<CompositeDisposable> {

    override fun invoke(): CompositeDisposable {
        return createCompositeDisposable()
    }

    private fun createCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }
}
