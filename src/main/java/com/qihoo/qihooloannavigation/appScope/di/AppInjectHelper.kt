/*
 * Builds the Dagger component from the application context and uses it to inject activities,
 * services and support fragments. The constructor builds the component and then injects this
 * helper's own dispatching injectors, which every inject call relies on. The SingletonHolder
 * companion shares a single instance.
 */
package com.qihoo.qihooloannavigation.appScope.di

import android.app.Activity
import android.app.Service
import android.content.Context
import android.support.v4.app.Fragment
import com.qihoo.qihooloannavigation.utils.SingletonHolder
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AppInjectHelper(context: Context) {
  val appComponent: MiaojieAppComponent

  init {
    appComponent = DaggerMiaojieAppComponent.newBuilder()
        .setAppModule(MiaojieAppModule(context.applicationContext))
        .build()
    appComponent.inject(this)
  }

  @Inject lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>
  @Inject lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

  fun inject(activity: Activity) = dispatchingActivityInjector.inject(activity)
  fun inject(service: Service) = dispatchingServiceInjector.inject(service)
  /**
   * Fragments go through AndroidSupportInjection, not through this helper's dispatching injectors.
   */
  fun inject(fragment: Fragment) = AndroidSupportInjection.inject(fragment)

  companion object : SingletonHolder<AppInjectHelper, Context>(::AppInjectHelper)
}
