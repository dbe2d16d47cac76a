/*
 * Gives out the host's method holder through provideHostMethodHolder.
 */
package com.qihoo.qihooloannavigation.sdkInterface

interface ILoanNaviHostMethodProvider {
    fun provideHostMethodHolder():ILoanNaviHostMethodHolder
}
