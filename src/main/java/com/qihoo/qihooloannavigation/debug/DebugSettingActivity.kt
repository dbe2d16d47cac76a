/*
 * A debug settings screen for switching the backend environment, toggling app and H5 upgrade
 * checks, opening any URL in either web container, sending one gateway path to another host, and
 * replacing the local H5 resource bundle from a picked zip file or from a URL. initView binds each
 * control to the injected EnvManager configs, DebugHelper or H5ResManager. After each change it
 * calls a matching refresh method that reads the stored value back into its label. Loading a local
 * bundle goes permission check, system chooser, onActivityResult, then an RxJava chain on the IO
 * scheduler that unzips the file and records its version before returning to the main thread.
 */
package com.qihoo.qihooloannavigation.debug

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieSafeWebActivity
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.DEMO_BASE_URL
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.RELEASE_BASE_URL
import com.qihoo.qihooloannavigation.constant.MiaojieConst
import com.qihoo.qihooloannavigation.permissions.IPermissionHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.MetaDataHelper
import com.qihoo.qihooloannavigation.utils.WebFileChooseHelper
import com.qihoo.qihooloannavigation.utils.ZipHelper
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream

import javax.inject.Inject

import com.qihoo.tcutils.Callback

class DebugSettingActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DebugSettingActivity::class.java))
        }
    }

    /**
     * Being lateinit, reading any of these injected fields before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var envManager: EnvManager

    @Inject
    lateinit var permissionHelper: IPermissionHelper

    @Inject
    lateinit var h5ResManager: H5ResManager

    @Inject
    lateinit var debugHelper: DebugHelper

    /**
     * Lets onActivityResult tell the chooser's result apart from results that go to super.
     */
    private val REQUEST_FILE_CHOOSER = 10001

    override fun getLayoutId(): Int {
        return R.layout.activity_debug_setting
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // Runs before any listener is attached, so setting the initial switch state and radio
        // selection does not write back to the configs.
        initViews()
        // Writes the flag first, then refreshUpgradeState reads it back for the label; setting
        // isChecked to the value it already has does not fire this listener again.
        findViewById<SwitchCompat>(R.id.sw_check_apk_upgrade).setOnCheckedChangeListener { _, b ->
            envManager.configs.setApkUpgradeEnabled(b)
            refreshUpgradeState()
        }
        findViewById<TextView>(R.id.tv_press_to_enter_native_test).setOnClickListener {
            NativeTestActivity.start(this)
        }
        findViewById<TextView>(R.id.tv_press_to_load_h5).setOnClickListener {
            // The chooser opens only after read-storage permission is granted; a refusal just
            // shows a toast asking for file access.
            permissionHelper.ensurePermissionsAndDo(object : Callback<List<String>> {
                override fun onSuccess(res: List<String>) {
                    openFileChooser()
                }

                override fun onFailure(reason: List<String>?) {
                    Toast.makeText(this@DebugSettingActivity, "请授权读取文件", Toast.LENGTH_SHORT).show()
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        findViewById<TextView>(R.id.tv_force_upgrade_h5_on_next_start).setOnClickListener {
            //强制下次进入即使更新h5资源
            envManager.configs.setH5Version("-1")
            h5ResManager.clearH5Cache("-1")
            refreshH5Version()
        }
        findViewById<TextView>(R.id.tv_press_to_enter_target_safe).setOnClickListener {
            // Trimmed first, so input made only of whitespace is refused as empty.
            val urlOther = findViewById<EditText>(R.id.url_safe).text.toString().trim()
            if (urlOther.isEmpty()) {
                Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
            } else
                MiaojieSafeWebActivity.startWithModule(
                    this,
                    envManager.configs.appName,
                    urlOther
                )
        }
        findViewById<TextView>(R.id.tv_press_to_enter_target_normal).setOnClickListener {
            val urlOther = findViewById<EditText>(R.id.url_normal).text.toString().trim()
            if (urlOther.isEmpty()) {
                Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
            } else MiaojieWebContainerActivity.start(this, urlOther)
        }
        findViewById<TextView>(R.id.tv_front_request_delegate_target_url).setOnClickListener {
            val targetDelegateUrl =
                findViewById<EditText>(R.id.et_front_request_delegate_target).text.toString().trim()
            // One fixed source path is pointed at the entered host; the toast reports a blank
            // entry as clearing the proxy.
            debugHelper.setDelegateHosts(
                listOf("test.api.example/gateway"),
                toHost = targetDelegateUrl
            )
            Toast.makeText(
                this,
                if (targetDelegateUrl.isBlank()) "已清空代理" else "代理已设置",
                Toast.LENGTH_SHORT
            ).show()
            refreshDelegateDesc()

            // The field is emptied after the refresh, so the current target shows only in the
            // description label.
            findViewById<EditText>(R.id.et_front_request_delegate_target).setText("")
        }
        findViewById<TextView>(R.id.tv_press_force_upgrade_h5).setOnClickListener {
            val url = findViewById<EditText>(R.id.et_h5_online_location).text.toString().trim()
            // Only failures are logged; the success callback is empty, so the version label is not
            // refreshed here.
            if (url.isEmpty()) {
                Toast.makeText(this, "url不能为空", Toast.LENGTH_SHORT).show()
            } else debugHelper.forceUpgradeH5FromUrl(this, url).observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { t: Throwable ->
                    Logger.log(
                        this@DebugSettingActivity::class.java.simpleName,
                        t.message ?: "upgrade failed!"
                    )
                })
        }
    }

    private fun initViews() {
        refreshH5Version()
        refreshBaseUrl()
        refreshUpgradeState()
        setupEnvRadioGroup()
        refreshDelegateDesc()
    }

    private fun refreshH5Version() {
        findViewById<TextView>(R.id.tv_current_h5_version).text = envManager.configs.localH5Version
    }

    private fun refreshBaseUrl() {
        findViewById<TextView>(R.id.tv_base_url).text = envManager.configs.baseUrl
    }

    private fun refreshUpgradeState() {
        val isFeatureOpen = envManager.configs.isApkUpgradeEnabled
        findViewById<TextView>(R.id.tv_is_open_upgrade).text =
            "app及h5更新已${if (isFeatureOpen) "打开" else "关闭"}"
        findViewById<SwitchCompat>(R.id.sw_check_apk_upgrade).isChecked =
            envManager.configs.isApkUpgradeEnabled
    }

    private fun refreshDelegateDesc() {
        // Null and blank both give the no-proxy text; otherwise the label is the prefix plus the
        // host.
        val delegateDesc = debugHelper.getTargetHost()?.let {
            if (it.isBlank()) {
                "当前无代理"
            } else {
                "当前代理地址为：" + debugHelper.getTargetHost()
            }
        } ?: "当前无代理"
        findViewById<TextView>(R.id.tv_delegate_desc).text = delegateDesc
    }

    private fun setupEnvRadioGroup() {
        findViewById<RadioGroup>(R.id.rg_env).check(
            when (envManager.configs.baseUrl) {
                // Release is chosen only when baseUrl equals the manifest metadata value, which
                // falls back to RELEASE_BASE_URL; the demo URL and any other URL both select the
                // debug button.
                MetaDataHelper.getMetaData(this, MiaojieConst.baseUrlKey, RELEASE_BASE_URL) -> R.id.rb_env_release
                DEMO_BASE_URL -> R.id.rb_env_debug
                else -> R.id.rb_env_debug
            }
        )
        // Attached after the initial check, so only user taps switch the environment.
        findViewById<RadioGroup>(R.id.rg_env).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_env_debug -> {
                    envManager.useDemoEnv()
                }
                R.id.rb_env_release -> envManager.useRemoteEnv()
            }
            refreshBaseUrl()
        }
    }

    private fun openFileChooser() {
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits results to content that can be
        // opened as a stream.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.type = "*/*"
        i.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(
            Intent.createChooser(i, "Select a File to Upload"),
            REQUEST_FILE_CHOOSER
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_FILE_CHOOSER -> {
                // A cancelled chooser or a result without a URI is ignored with no message.
                if (resultCode == RESULT_OK) {
                    val oriUri = data?.data
                    if (oriUri != null) {
                        handleUriFromFileChooser(oriUri)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleUriFromFileChooser(oriUri: Uri) {
        // "-1" marks a file whose name carries no 14-digit version
        var fileVersion: String? = "-1"
        // Path lookup, unzip and config writes run on the IO scheduler; only the final callbacks
        // move to the main thread.
        Observable.just(oriUri).subscribeOn(Schedulers.io())
            .map { oriUri ->
                File(WebFileChooseHelper.getFilePath(this, oriUri))
            }.doOnNext { file ->
                fileVersion = Regex("\\d{14}").find(file.name)?.groups?.firstOrNull()?.value ?: "-1"
            }.doOnNext {
                // The toast is posted with runOnUiThread because this step runs on an IO thread.
                if (fileVersion == "-1") runOnUiThread {
                    Toast.makeText(this, "请选择正确h5资源文件！", Toast.LENGTH_SHORT).show()
                }
            }
            .filter {
                // A file without a version ends the stream empty, so neither the success nor the
                // error callback runs, only the warning toast.
                fileVersion != "-1"
            }
            .map { file ->
                FileInputStream(file)
            }
            .doOnNext { inputStream ->
                ZipHelper.uncompressToDirectory(inputStream, h5ResManager.getH5RootDir())
            }.doOnNext {
                // The version is stored only after the unzip returns; an exception there goes to
                // the error callback and leaves the stored version as it was.
                envManager.configs.setH5Version(fileVersion ?: "-1")
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The label is refreshed before the user-agent appendix is reset and the success
                // toast is shown.
                refreshH5Version()
                envManager.configs.resetUserAgentAppendix()
                Toast.makeText(this, "h5资源已更新为version: $fileVersion", Toast.LENGTH_SHORT).show()
            }, {
                // Any failure above, such as an unresolved path, an unopenable file or a bad
                // archive, ends here with its message.
                Toast.makeText(this, "h5资源加载失败: ${it.message}", Toast.LENGTH_SHORT).show()
            })
    }


}
