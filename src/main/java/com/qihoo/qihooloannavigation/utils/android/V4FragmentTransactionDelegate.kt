/*
 * Commits a fragment transaction at once while lifeState reports active. Otherwise it holds the
 * transaction until commitPendingTransactions runs. Both methods lock on this delegate.
 */
package com.qihoo.qihooloannavigation.utils.android

import android.support.v4.app.FragmentTransaction

class V4FragmentTransactionDelegate(private val lifeState: ILifeCycleState) {

  private val pendingTransactions = mutableListOf<FragmentTransaction>()

  @Synchronized
  fun commitPendingTransactions() {
    // Queued transactions commit in the order they were added.
    pendingTransactions.forEach { it.commit() }
    pendingTransactions.clear()
  }

  @Synchronized
  fun commitOrQueue(transaction: FragmentTransaction) {
    if (lifeState.isActive) {
      transaction.commit()
    } else {
      pendingTransactions.add(transaction)
    }
  }
}
