/*
 * Keeps two CompositeDisposable groups and routes each interface call to one or both of them.
 */
package com.qihoo.qihooloannavigation.utils.android

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LifeCycleCompositeDisposableDelegateImpl : LifeCycleCompositeDisposableDelegate {

  /**
   * Each group is built only when first touched.
   */
  private val disposables2StopLazy = lazy { CompositeDisposable() }
  private val disposables2DestroyLazy = lazy { CompositeDisposable() }
  private val disposables2Stop: CompositeDisposable by disposables2StopLazy
  private val disposables2Destroy: CompositeDisposable by disposables2DestroyLazy

  override fun clearStopDisposables() {
    disposables2Stop.clear()
  }

  override fun addDestroyDisposable(disposable: Disposable) {
    disposables2Destroy.add(disposable)
  }

  override fun clearDestroyDisposables() {
    disposables2Destroy.clear()
  }

  /**
   * disposeAll builds any group not yet created, then disposes it. After dispose, unlike after
   * clear, a later add disposes the new item at once.
   */
  override fun disposeAll() {
    disposables2Stop.dispose()
    disposables2Destroy.dispose()
  }

}
