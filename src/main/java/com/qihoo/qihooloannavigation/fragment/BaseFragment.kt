/*
 * An abstract fragment base that injects dependencies and inflates getLayoutRes(). It queues
 * fragment transactions until resume and routes activity results to registered cases. Back presses
 * are offered to a stack of interceptors. Subclasses get onFragmentCreated once the host activity
 * exists, and a view cache that is cleared when the view is destroyed. rootView and
 * transactionDelegate are set in onCreateView, so anything that uses them must run after that.
 */
package com.qihoo.qihooloannavigation.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qihoo.qihooloannavigation.activity.base.ActivityResultCaseDelegate
import com.qihoo.qihooloannavigation.utils.ActivityResultHandler
import com.qihoo.qihooloannavigation.utils.ActivityResultHandlerImpl
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.android.IBackPressedInterceptor
import com.qihoo.qihooloannavigation.utils.android.ILifeCycleState
import com.qihoo.qihooloannavigation.utils.android.V4FragmentTransactionDelegate
import com.qihoo.qihooloannavigation.utils.android.ViewFetcher
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import java.util.LinkedList
import javax.inject.Inject

abstract class BaseFragment : Fragment(), ActivityResultHandler, IBackPressedInterceptor, ILifeCycleState, ViewFetcher, HasSupportFragmentInjector {
    @Inject
    lateinit var activityContext: Activity

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewInflater: LayoutInflater

    protected lateinit var rootView: View

    /** Fragment模仿Activity，在onStart和onStop中标记状态  */
    private var started = false

    /** Fragment模仿Activity，在onResume和onPause中标记状态  */
    private var resumed = false

    /**
     * Recreated on every onCreateView, so applyTransaction must not be called before the first
     * view creation.
     */
    private lateinit var transactionDelegate: V4FragmentTransactionDelegate
    /**
     * Lazy, so the handler exists only once a case is registered or a result arrives.
     */
    private val activityResultDelegateLazy = lazy { ActivityResultHandlerImpl() }

    /// 懒加载 获取activityResult回调handler
    private fun getActivityResultDelegate(): ActivityResultHandler = activityResultDelegateLazy.value

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Searches rootView, so it works only after onCreateView.
     */
    override fun <T : View> findViewById(@IdRes id: Int): T = rootView.findViewById(id)

    protected abstract fun onFragmentCreated(savedInstanceState: Bundle?)

    /**
     * Transactions queued here are flushed by commitPendingTransactions in onResume.
     */
    protected fun applyTransaction(transaction: FragmentTransaction) = transactionDelegate.commitOrQueue(transaction)

    override fun addActivityResultCase(delegate: ActivityResultCaseDelegate) = getActivityResultDelegate().addActivityResultCase(delegate)

    protected val backPressedInterceptors: MutableList<IBackPressedInterceptor> = LinkedList()

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = getActivityResultDelegate().handleActivityResult(requestCode, resultCode, data)

    /**
     * Uses Fragment.getView(), which is null before the view is created and after it is destroyed.
     * In those cases the result is null and nothing is cached.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache?.get(id) ?: view?.findViewById<View?>(id)?.apply {
            viewCache?.set(id, this)
        }
    }


    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector

    /**
     * The last-added interceptor is asked first. Because map runs before any, every interceptor is
     * called even after one returns true.
     */
    override fun handleBackPress(): Boolean {
        if (backPressedInterceptors.isEmpty()) {
            return false
        }
        // 倒序通知所有拦截器，任一拦截即返回true
        return (backPressedInterceptors.size - 1 downTo 0).map { backPressedInterceptors[it].handleBackPress() }.any { it }
    }

    /**
     * False from onPause until the next onResume finishes.
     */
    override val isActive: Boolean get() = resumed

    protected fun addBackPressedInterceptor(interceptor: IBackPressedInterceptor) {
        backPressedInterceptors.add(interceptor)
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so subclasses can use rootView here.
        onFragmentCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Registered cases see the result first; only unhandled results reach the framework.
        if (handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity?) {
        // The two onAttach overloads can both run during one attach, so the version checks let
        // only one of them inject on a given device.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                // A failed injection is only logged, and the lateinit injected fields then throw
                // when accessed.
                AndroidSupportInjection.inject(this)
            } catch (e: IllegalArgumentException) {
                Logger.log(this.javaClass.simpleName, e.message ?: "inject fragment error.")
            }
        }
        super.onAttach(activity)
    }

    override fun onAttach(context: Context?) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                AndroidSupportInjection.inject(this)
            } catch (e: IllegalArgumentException) {
                Logger.log(this.javaClass.simpleName, e.message ?: "inject fragment error.")
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        transactionDelegate = V4FragmentTransactionDelegate(this)
        viewInflater = inflater
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutRes(), container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views from the destroyed hierarchy so a recreated view is not served stale
        // references.
        clearViewCache()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Pending transactions are committed only after resumed is set.
        transactionDelegate.commitPendingTransactions()
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        started = false
        super.onStop()
    }
}
