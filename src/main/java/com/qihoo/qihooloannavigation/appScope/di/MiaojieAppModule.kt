package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides

@Module
class MiaojieAppModule(private val context: Context) {

    @Provides
    @MiaojieCoreAppScope
    fun provideApplication(): Application = context as Application

    @Provides
    @MiaojieCoreAppScope
    fun provideContext(): Context = context

    @Provides
    @MiaojieCoreAppScope
    fun provideResources(): Resources = context.resources
}
