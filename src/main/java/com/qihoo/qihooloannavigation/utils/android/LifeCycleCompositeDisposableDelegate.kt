/*
 * Declares clearing of separate stop and destroy disposable groups, adding to the destroy group,
 * and disposing both.
 */
package com.qihoo.qihooloannavigation.utils.android

import io.reactivex.disposables.Disposable

interface LifeCycleCompositeDisposableDelegate {
  fun clearStopDisposables()

  fun addDestroyDisposable(disposable: Disposable)

  fun clearDestroyDisposables()

  fun disposeAll()
}
