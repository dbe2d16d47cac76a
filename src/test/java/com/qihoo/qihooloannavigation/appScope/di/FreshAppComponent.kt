package com.qihoo.qihooloannavigation.appScope.di

import android.content.Context
import com.qihoo.qihooloannavigation.utils.SingletonHolder
import org.robolectric.RuntimeEnvironment

/**
 * AppInjectHelper keeps the first component it builds for the whole process, while Robolectric makes a new
 * Application for each test: this drops the kept one, so the component is built again from this test's Application.
 */
fun freshAppComponent(): MiaojieAppComponent {
    for ((name, value) in listOf("instance" to null, "creator" to { context: Context -> AppInjectHelper(context) })) {
        SingletonHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AppInjectHelper, value)
    }
    return AppInjectHelper.getInstance(RuntimeEnvironment.getApplication()).appComponent
}
