package com.qihoo.qihooloannavigation.appScope.di

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.support.v4.content.FileProvider
import android.support.v4.content.LocalBroadcastManager
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.utils.SingletonHolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * AppInjectHelper keeps the first component it builds for the whole process, while Robolectric makes a new
 * Application for each test: this drops the kept one, so the component is built again from this test's Application.
 * FileProvider keeps the folders of the first test's Application the same way, and LocalBroadcastManager the receivers
 * of the earlier tests' screens. With [shell], the component sees the Application under that package, as the same
 * code built as that product (-DapplicationId) does.
 */
fun freshAppComponent(shell: String? = null): MiaojieAppComponent {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    for ((name, value) in listOf("instance" to null, "creator" to { context: Context -> AppInjectHelper(context) })) {
        SingletonHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.set(AppInjectHelper, value)
    }
    val app = RuntimeEnvironment.getApplication()
    return AppInjectHelper.getInstance(if (shell == null) app else ShellApplication(app, shell)).appComponent
}

/** The Application as the shell's package: the phone has that package installed, with the app's manifest. */
private class ShellApplication(app: Application, private val shell: String) : Application(),
        ILoanNaviHostMethodProvider by (app as ILoanNaviHostMethodProvider) {
    init {
        attachBaseContext(app)
        val own = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_META_DATA or PackageManager.GET_SIGNATURES)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = shell
            versionName = own.versionName
            signatures = own.signatures
            applicationInfo = ApplicationInfo(own.applicationInfo).apply { packageName = shell }
        })
    }

    override fun getPackageName() = shell
    override fun getApplicationContext() = this
}
