/*
 * Exposes one flag, which V4FragmentTransactionDelegate reads to commit or queue transactions.
 */
package com.qihoo.qihooloannavigation.utils.android

interface ILifeCycleState {
  /**
   * 用于标记某些Activity/fragment对象是否可用
   */
  val isActive: Boolean
}
