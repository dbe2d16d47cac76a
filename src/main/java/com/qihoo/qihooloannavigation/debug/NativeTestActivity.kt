/*
 * A debug screen that lists a fixed set of test actions in a ListView and runs the matching action
 * when a row is tapped. The actions open the web container, toast a sample cookie parse, or open
 * the face and ID recognition pages. Above the list it shows the user-agent appendix and push id,
 * and a copy button puts that same text on the clipboard. The layout must supply lv_test, tv_info
 * and tv_copy.
 */
package com.qihoo.qihooloannavigation.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.ILoanNaviHostMethodProvider
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.sdkInterface.LiveToolHolder
import com.qihoo.qihooloannavigation.utils.NetworkHelper
import javax.inject.Inject

class NativeTestActivity : BaseActivity() {

    /**
     * The list order matches adapter positions, because the click listener indexes this same list
     * by row position.
     */
    private val testItems: List<TestItem>
    /**
     * Created on first lookup; a null result is stored but treated as a miss, so that id is looked
     * up again next time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var vestConfig: IVestConfigs

    init {
        // The lambdas only run on click, so `application` and the activity context are read after
        // the activity is attached, not during construction.
        testItems = listOf(TestItem("new web", { -> MiaojieWebContainerActivity.start(this, MiaojieConst.indexPageName) }),
                TestItem("cookie test", { ->
                    val result = NetworkHelper.parseCookies("token = asdf; seckey = cccc")
                    Toast.makeText(this, result.toString(), Toast.LENGTH_LONG).show()
                }),
                TestItem("活体检测", { ->
                    val app = application
                    // The tap does nothing unless the application implements the provider and its
                    // holder is a LiveToolHolder.
                    if (app is ILoanNaviHostMethodProvider) {
                        val delegate = app.provideHostMethodHolder()
                        if (delegate is LiveToolHolder) {
                            delegate.livePageLauncher().launchFaceRecognitionPage(this, 1)
                        }
                    }
                }),
                TestItem("身份证检测", { ->
                    val app = application
                    if (app is ILoanNaviHostMethodProvider) {
                        val delegate = app.provideHostMethodHolder()
                        if (delegate is LiveToolHolder) {
                            delegate.livePageLauncher().launchIdRecognitionPage(this, 1, 0)
                        }
                    }
                }))
    }

    override fun getLayoutId(): Int = R.layout.activity_test

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun initView(rootView: View, bundle: Bundle?) {
        // Fills the info text before the list is wired up; both look views up through
        // findCachedView.
        populateInfo()
        (findCachedView(R.id.lv_test) as ListView).adapter = TestAdapter(testItems)
        (findCachedView(R.id.lv_test) as ListView).setOnItemClickListener { adapterView, view, index, l -> testItems[index].action.run() }
        (findCachedView(R.id.lv_test) as ListView).setPadding(10, 10, 10, 10)
        (findCachedView(R.id.lv_test) as ListView).dividerHeight = 10
    }

    private fun populateInfo() {
        val uaAppendix = envManager.getConfigs().userAgentAppendix
        // An IEmptyMethod config is shown as the literal text "null" rather than being asked for a
        // push id.
        val pushId = if (vestConfig is IEmptyMethod) "null" else vestConfig.getPushId()
        val infoList: List<String> = listOf("UAext: $uaAppendix", "pushId : $pushId")
        val infoView = (findCachedView(R.id.tv_info) as TextView)
        infoView.text = infoList.joinToString("\n")
        (findCachedView(R.id.tv_copy) as TextView).setOnClickListener {
            val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clip?.setPrimaryClip(ClipData.newPlainText(null, infoList.joinToString("\n")))
        }
    }

    companion object {

        /**
         * Launches this screen from any context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, NativeTestActivity::class.java))
        }
    }
}
