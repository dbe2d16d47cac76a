/*
 * Dagger qualifier, kept at runtime, that marks which binding of a shared type to use.
 */
package com.qihoo.qihooloannavigation.appScope.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DialogType
