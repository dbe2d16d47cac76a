/*
 * Extends ILoanNaviHostMethodHolder with a getter that returns an ITaskBonusLauncher
 * implementation.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface TaskBonusHolder : ILoanNaviHostMethodHolder {
    fun taskBonusLauncher(): ITaskBonusLauncher
}
