/*
 * Asks the user for the runtime permissions named in the launch intent, reports the outcome to the
 * app's permission helper and then finishes. onResume drives the flow: it either shows a one-time
 * guide dialog first, or requests whatever is still missing and reports success when nothing is.
 * onRequestPermissionsResult either reports success or shows a dialog of denied permissions, whose
 * buttons report failure or open system settings. The requireCheck, forceToGuide and hasForceGuide
 * flags carry this state between callbacks and are saved and restored across recreation.
 */
package com.qihoo.qihooloannavigation.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.appScope.di.AppInjectHelper
import java.util.Collections
import java.util.LinkedList

class TCPermissionsRequestActivity : BaseActivity() {
    companion object {
        private const val PARAMS_KEY_PERMISSIONS = "params_key_permissions"
        private const val PARAMS_IS_FORCE_TO_GUIDE = "params_is_force_to_guide"
        private const val PARAMS_IS_REQUIRE_CHECK = "isRequireCheck"
        private const val PARAMS_IS_FORCE_2_GUIDE = "isForce2Guide"
        private const val PARAMS_HAS_FORCE_GUIDE = "hasForceGuide"
        private const val REQUEST_CODE = 101

        fun launch(context: Context, forceToGuide: Boolean, permissions: Array<String>) {
            val intent = Intent(context, TCPermissionsRequestActivity::class.java)
            // NEW_TASK is needed because the context may be an application or service context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(TCPermissionsRequestActivity.PARAMS_KEY_PERMISSIONS, permissions)
            intent.putExtra(TCPermissionsRequestActivity.PARAMS_IS_FORCE_TO_GUIDE, forceToGuide)
            context.startActivity(intent)
        }

        /**
         * Convenience entry that never forces the guide dialog first.
         */
        fun launchPermissions(context: Context, vararg permissions: String) {
            launch(context, false, arrayOf(*permissions))
        }
    }

    /**
     * Filled from the intent extra by initFromIntent or lazily by getPermissions; it stays null
     * until one of them runs.
     */
    private var permissions: MutableList<String>? = null
    /**
     * When false, the next onResume skips the permission check once and sets it back to true. It
     * is cleared after a denied result, so the resume that follows the system permission prompt
     * does not request again while the denied dialog is up.
     */
    private var requireCheck: Boolean = false
    private var forceToGuide: Boolean = false
    /**
     * Makes the guide dialog appear at most once; onRestoreInstanceState defaults it to true if
     * the key is absent.
     */
    private var hasForceGuide: Boolean = false

    /**
     * initView calls this; it resets the flags so the first onResume runs the check.
     */
    private fun initFromIntent() {
        this.requireCheck = true
        this.forceToGuide = intent.getBooleanExtra(TCPermissionsRequestActivity.PARAMS_IS_FORCE_TO_GUIDE, false)
        this.hasForceGuide = false

        val permissions = intent.getStringArrayExtra(TCPermissionsRequestActivity.PARAMS_KEY_PERMISSIONS)
        val parsed = LinkedList<String>()
        Collections.addAll(parsed, *permissions)

        this.permissions = parsed
    }

    /**
     * Parses the intent extra the same way as initFromIntent if the list has not been built yet,
     * so callers never see null.
     */
    private fun getPermissions(): MutableList<String> {
        if (this.permissions != null) {
            return this.permissions!!
        }

        val permissions = intent.getStringArrayExtra(TCPermissionsRequestActivity.PARAMS_KEY_PERMISSIONS)
        val parsed = LinkedList<String>()
        Collections.addAll(parsed, *permissions)

        this.permissions = parsed

        return this.permissions!!
    }

    /**
     * Keeps the requested order. For example, with [CAMERA, LOCATION] and CAMERA already granted,
     * the result is [LOCATION].
     */
    private fun getMissingPermissions(): MutableList<String> {
        val missing = LinkedList<String>()
        for (item in getPermissions()) {
            if (!isPermissionGranted(item)) {
                missing.add(item)
            }
        }
        return missing
    }

    private fun requestPermissions(permissions: List<String>) {
        val list = permissions.toTypedArray()
        ActivityCompat.requestPermissions(this, list, REQUEST_CODE)
    }

    /**
     * From API 26, REQUEST_INSTALL_PACKAGES reflects the per-app "install unknown apps" setting,
     * so it is checked through canRequestPackageInstalls instead of checkSelfPermission.
     */
    private fun isPermissionGranted(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (permission) {
                Manifest.permission.REQUEST_INSTALL_PACKAGES -> packageManager.canRequestPackageInstalls()
                else -> ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun allGranted(grantResults: IntArray): Boolean {
        // An empty result array, which Android returns when the request is interrupted, counts as
        // not granted.
        return grantResults.isNotEmpty() && !grantResults.any { it == PackageManager.PERMISSION_DENIED }
    }

    /**
     * Pairs names with results by index. For example, [A, B] with [GRANTED, DENIED] gives [B].
     * Null input or arrays of different lengths give an empty list.
     */
    private fun filterDeniedPermissions(permissions: Array<out String>?, grantResults: IntArray?): List<String> {
        if (permissions != null && grantResults != null && permissions.size == grantResults.size) {
            return permissions
                    .filterIndexed(fun(idx: Int, _: String): Boolean {
                        return grantResults[idx] == PackageManager.PERMISSION_DENIED
                    })
        }
        return LinkedList<String>()
    }

    /**
     * Reports the whole requested list, not only the permissions granted by this request, and then
     * closes the screen.
     */
    private fun reportSuccess() {
        AppInjectHelper
                .getInstance(this)
                .appComponent
                .permissionHelper()
                .onManualRequestResult(PermissionResultSuccess(getPermissions()))
        finish()
    }

    private fun showDeniedDialog(deniedPermissions: List<String>) {
        val builder = AlertDialog.Builder(this)

        val descriptions = getPermissionDescriptions(deniedPermissions)
        val msg = StringBuilder()
        descriptions.forEach(fun(description: String) {
            // Each description is prefixed with a full-width comma, and the first one is stripped
            // below. For example, "Camera" and "Storage" become "，Camera，Storage" and then
            // "Camera，Storage".
            msg.append("，").append(description)
        })

        var subject = msg.toString()
        if (!TextUtils.isEmpty(subject) && subject.startsWith("，")) {
            subject = subject.substring(1, subject.length)
        }
        val format = this@TCPermissionsRequestActivity.resources.getString(R.string.please_open_mission_permissions)
        // The format string receives the app label first and the joined descriptions second.
        val permissionDesc = String.format(format, getAppLabel(), subject)

        // The dialog cannot be dismissed by back or an outside tap, so the user must choose cancel
        // or open settings.
        builder
                .setTitle(R.string.lack_of_permission)
                .setMessage(permissionDesc)
                .setNegativeButton(R.string.cancel) { dialog, button ->
                    // 禁用了部分权限, 未启用
                    setResult(Activity.RESULT_FIRST_USER)

                    // Re-checks at click time instead of reusing the denied list, so permissions
                    // granted in settings meanwhile are not reported as failed.
                    val deniedPermissions = getMissingPermissions()

                    AppInjectHelper
                            .getInstance(this)
                            .appComponent
                            .permissionHelper()
                            .onManualRequestResult(PermissionResultFail(deniedPermissions))
                    finish()
                }
                .setPositiveButton(R.string.go_to_open) { dialog, button ->
                    openSettings(deniedPermissions)
                }
                .setCancelable(false)
                .show()
    }

    @SuppressLint("InlinedApi")
    private fun openSettings(deniedPermissions: List<String>) {
        val intent: Intent
        // Only a lone REQUEST_INSTALL_PACKAGES goes to the unknown-sources page for this package;
        // every other case opens the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && deniedPermissions.size == 1 && deniedPermissions[0] == Manifest.permission.REQUEST_INSTALL_PACKAGES) {
            intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", packageName)))
        } else {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + packageName)
        }

        // The activity is not finished here. When the user returns, onResume runs with
        // requireCheck back at true and checks again.
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // A mismatched request code is handled the same way as a denial.
        if (requestCode == REQUEST_CODE &&
                allGranted(grantResults)) {
            // 全部授权，设置成功
            this.requireCheck = true
            reportSuccess()
        } else {
            // 权限缺失
            this.requireCheck = false

                // Only the permissions denied in this result are listed, not every missing one.
                val deniedPermissions = filterDeniedPermissions(permissions, grantResults)
                showDeniedDialog(deniedPermissions)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the saved flags; if a key is missing, the defaults re-check permissions and do
        // not show the guide again.
        this.requireCheck = savedInstanceState.getBoolean(PARAMS_IS_REQUIRE_CHECK, true); // 默认需要检查
        this.forceToGuide = savedInstanceState.getBoolean(PARAMS_IS_FORCE_2_GUIDE, false); // 默认不引导设置
        this.hasForceGuide = savedInstanceState.getBoolean(PARAMS_HAS_FORCE_GUIDE, true);
    }

    override fun onResume() {
        super.onResume()

        // 在onresume 环节执行权限申请
        if (forceToGuide && !hasForceGuide) {
            // Set before showing the dialog so the resume after returning from settings goes to
            // the normal check instead.
            hasForceGuide = true

            // The guide lists every requested permission, including ones already granted.
            val deniedPermissions = getPermissions()
            showDeniedDialog(deniedPermissions)
        } else {
            if (this.requireCheck) {
                val missingPermissions = getMissingPermissions()
                if (missingPermissions.size > 0) {
                    requestPermissions(missingPermissions)
                } else {
                    reportSuccess()
                }
            } else {
                // This is the resume right after a denial. The check is skipped once so the open
                // dialog is not followed by another system prompt.
                this.requireCheck = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saving the flags keeps a recreated activity from repeating the guide or re-requesting
        // while the denied dialog is shown.
        outState.putBoolean(PARAMS_IS_REQUIRE_CHECK, this.requireCheck)
        outState.putBoolean(PARAMS_IS_FORCE_2_GUIDE, this.forceToGuide) // 强制设置时否需要设置
        outState.putBoolean(PARAMS_HAS_FORCE_GUIDE, this.hasForceGuide)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_permissions
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        initFromIntent()
    }

    /**
     * Resolves the application's label resource ID through PackageManager and returns its string
     * for the dialog message.
     */
    protected fun getAppLabel(): String {
        return resources
                .getString(
                        packageManager
                                .getPackageInfo(packageName, 0)
                                .applicationInfo
                                .labelRes
                )
    }


}
