package com.qihoo.qihooloannavigation.activity.base

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ActivityResultHandlerImpl
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.android.ILifeCycleState
import com.qihoo.qihooloannavigation.utils.android.V4FragmentTransactionDelegate
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), HasSupportFragmentInjector, ActivityResultHandler, ILifeCycleState {
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    private var resumed = false
    private val transactionDelegate by lazy { V4FragmentTransactionDelegate(this) }
    private val activityResultHandler by lazy { ActivityResultHandlerImpl() }
    private val disposables by lazy { CompositeDisposable() }
    private val backPressedInterceptors = mutableListOf<IBackPressedInterceptor>()
    private val viewCache = HashMap<Int, View?>()

    override val isActive: Boolean
        get() = resumed

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun initView(rootView: View, savedInstanceState: Bundle?) {}

    /** 在 setContentView 之前设置窗口（主题、全屏等） */
    protected open fun configureWindow() {}

    protected open fun registerBackPressedInterceptor() {}

    protected fun addBackPressedInterceptor(interceptor: IBackPressedInterceptor) {
        backPressedInterceptors.add(interceptor)
    }

    /** 倒序询问拦截器，任一拦截即返回 true */
    protected fun interceptBackPressed(): Boolean =
            backPressedInterceptors.asReversed().any { it.handleBackPress() }

    open fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    protected fun applyTransaction(transaction: FragmentTransaction) = transactionDelegate.commitOrQueue(transaction)

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) =
            activityResultHandler.addActivityResultCase(delegate)

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            activityResultHandler.handleActivityResult(requestCode, resultCode, data)

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            AppInjectHelper.getInstance(this).inject(this)
        } catch (e: IllegalArgumentException) {
            Logger.log(javaClass.simpleName, e.message ?: "no injector")
        }
        configureWindow()
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        registerBackPressedInterceptor()
        initView(window.decorView, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (!interceptBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        transactionDelegate.commitPendingTransactions()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onDestroy() {
        disposables.dispose()
        viewCache.clear()
        super.onDestroy()
    }
}
