package com.qihoo.qihooloannavigation.appScope.di

import android.content.Context
import android.support.v4.content.FileProvider
import com.qihoo.qihooloannavigation.utils.SingletonHolder
import org.robolectric.RuntimeEnvironment

/**
 * AppInjectHelper keeps the first component it builds for the whole process, while Robolectric makes a new
 * Application for each test: this drops the kept one, so the component is built again from this test's Application.
 * FileProvider keeps the folders of the first test's Application the same way.
 */
fun freshAppComponent(): MiaojieAppComponent {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    for ((name, value) in listOf("instance" to null, "creator" to { context: Context -> AppInjectHelper(context) })) {
        SingletonHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AppInjectHelper, value)
    }
    return AppInjectHelper.getInstance(RuntimeEnvironment.getApplication()).appComponent
}
