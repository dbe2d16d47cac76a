/*
 * Dagger module with no bindings.
 */
package com.qihoo.qihooloannavigation.appScope.di

import dagger.Module

@Module
internal abstract class ActivityInjectModule
