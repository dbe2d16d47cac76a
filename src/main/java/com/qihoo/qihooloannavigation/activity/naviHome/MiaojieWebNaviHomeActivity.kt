/*
 * Runs the app's home screen: it shows either an intro activity or a splash fragment, loads the
 * web home into a frame fragment, and then starts the startup and upgrade work. Two subjects gate
 * that work. showFrameContainer emits on navFrameReadySubject, and hideSplashScreen or the intro
 * result emits on introDoneSubject. Once both have fired, onRenderFinish runs and disposes the
 * combined subscription. initView must subscribe before it starts the page flows, because the
 * subjects do not replay earlier emissions.
 */
package com.qihoo.qihooloannavigation.activity.naviHome

import android.support.annotation.StyleRes
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import android.content.Intent
import android.os.Bundle
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.MiaojieIntroActivity
import com.qihoo.qihooloannavigation.activity.webContainer.MiaojieWebContainerActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.fragment.frameContainer.MiaojieWebFrameContainerFragment
import com.qihoo.qihooloannavigation.fragment.splash.MiaojieSplashFragment
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.service.MiaojieAppStartupIntentService
import com.qihoo.qihooloannavigation.utils.AbTestHelper
import com.qihoo.qihooloannavigation.utils.CustomDialogHelper
import com.qihoo.qihooloannavigation.utils.HomeSplashIntroOperator
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.MiaojieVestHelper
import com.qihoo.qihooloannavigation.utils.ProgressListener
import com.qihoo.qihooloannavigation.utils.SplashHelper
import com.qihoo.qihooloannavigation.utils.upgrade.ApkDownloadHelper
import com.qihoo.qihooloannavigation.utils.upgrade.ApkUpgradeModel
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import com.qihoo.qihooloannavigation.utils.upgrade.MiaojieH5UpdateHelper
import com.qihoo.qihooloannavigation.widget.RocketFlash
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class MiaojieWebNaviHomeActivity : MiaojieWebContainerActivity(), HomeSplashIntroOperator {

	/**
	 * The layout is picked when the dialog is first used, so it reads isRocketEnabled after
	 * initView has set it. Using the dialog before initView would fix the plain layout for good.
	 */
	private val apkOptionDialogHelper: CustomDialogHelper by lazy {
		if (isRocketEnabled) {
			CustomDialogHelper.create(this, R.layout.layout_yellow_dialog_apk_upgrade)
		} else {
			CustomDialogHelper.create(this, R.layout.layout_dialog_apk_upgrade)
		}
	}

	/**
	 * On first use, the rocket variant also changes the activity's downloadingText and
	 * progressFormat (inside `also` the receiver is still the activity), so the progress text
	 * changes format from then on.
	 */
	private val apkDownloadProgressDialogHelper: CustomDialogHelper by lazy {
		if (isRocketEnabled) {
			CustomDialogHelper.create(this, R.layout.layout_yellow_rocket)
					.setCancelable(false).apply {
						dialogWindow.setBackgroundDrawableResource(R.color.transparent)
					}.also {
						downloadingText = "下载中..."
						progressFormat = "%d%%"
					}
		} else {
			CustomDialogHelper.create(this, R.layout.layout_apk_download_progress)
					.setCancelable(false)
		}
	}

	@Inject
	lateinit var h5UpdateHelper: MiaojieH5UpdateHelper
	@Inject
	lateinit var apkDownloadHelper: ApkDownloadHelper
	@Inject
	lateinit var h5ResManager: H5ResManager
	@Inject
	lateinit var splashHelper: SplashHelper
	@Inject
	lateinit var abTestHelper: AbTestHelper
	@Inject
	lateinit var envManager: EnvManager
	@Inject
	lateinit var vestConfig: IVestConfigs
	@Inject
	lateinit var vestHelper: MiaojieVestHelper

	/**
	 * Assigned in subscribeRenderFinishEvent and disposed in onRenderFinish, so the subscription
	 * must exist before either subject can fire.
	 */
	private lateinit var renderFinishDisposable: Disposable

	/**
	 * Starting at 0 means the first back press always shows the toast instead of exiting.
	 */
	private var lastBackPressTime = 0L
	private val introRequestCode = 101

	/**
	 * PublishSubject keeps no past value, so an emission sent before the combineLatest
	 * subscription would be lost and the startup work would never run.
	 */
	private val navFrameReadySubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
	private val introDoneSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

	/**
	 * 是否让飞行的小火箭奔月 :)
	 */
	private var isRocketEnabled = false

	/**
	 * 下载等待文本
	 */
	var downloadingText: String = "下载中，请稍后..."

	/**
	 * 下载进度文本格式
	 */
	var progressFormat: String = "下载中：%d%%"

	override fun getLayoutId(): Int {
		return R.layout.activity_web_navi_home
	}

	override fun initView(rootView: View, savedInstanceState: Bundle?) {
		// The rocket styling is on only when this package is listed in tribePackages.
		if (tribePackages.contains(packageName)) {
			isRocketEnabled = true
		}
		// Subscribing first is required: chooseStartPage and prepareAndLoadLocalHome can emit on
		// the subjects synchronously.
		subscribeRenderFinishEvent()
		chooseStartPage()
		prepareAndLoadLocalHome()
		startAppStartupService()
	}

	/**
	 * 是否让飞行的小火箭奔月 :)
	 */
	fun isRocketEnabled(): Boolean = isRocketEnabled

	override fun getUrl(): String = abTestHelper.getHomeUrl()

	@StyleRes
	override fun getThemeResId(): Int = webThemeHelper.resolveTheme("default", true)

	/**
	 * The full-screen flag stays set while the splash is visible; hideSplashScreen clears it.
	 */
	override fun showSplashScreen() {
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
		val splashFragmentContainer = findViewById<FrameLayout>(R.id.splash_fragment_container)
		splashFragmentContainer.visibility = View.VISIBLE
		val splashFragment = MiaojieSplashFragment()
		val transaction = supportFragmentManager.beginTransaction()
				.add(R.id.splash_fragment_container, splashFragment)
		applyTransaction(transaction)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The intro result counts as done whatever resultCode it carries, including a cancel.
		if (introRequestCode == requestCode) {
			introDoneSubject.onNext(true)
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onBackPressed() {
		val time = System.currentTimeMillis()
		// Example: a press at 10000 ms and another at 11500 ms are 1500 ms apart, which is not
		// over 2000, so the second press finishes the activity. A press at 12500 ms would be 2500
		// ms after 10000, so it shows the toast again and resets the timer.
		if (time - lastBackPressTime > 2000) {
			// The toast ends with the app's label, read through applicationInfo.labelRes.
			val applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo
			Toast.makeText(this, "再按一次退出" + resources.getString(applicationInfo.labelRes), Toast.LENGTH_SHORT).show()
			lastBackPressTime = time
		} else {
			finish()
		}
	}

	override fun hideSplashScreen() {
		window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		splashHelper.clearSplashInfo()
		val splashFragmentContainer = findViewById<FrameLayout>(R.id.splash_fragment_container)
		splashFragmentContainer.visibility = View.GONE
		var splashFragment = supportFragmentManager.findFragmentById(R.id.splash_fragment_container)
		splashFragment?.let {
			val transaction = supportFragmentManager.beginTransaction().remove(it)
			applyTransaction(transaction)
		}
		// The splash path signals on the same subject as the intro result, so either page flow
		// unblocks the render-finish gate.
		introDoneSubject.onNext(true)
	}

	override fun startIntroActivity() {
		startActivityForResult(Intent(this, MiaojieIntroActivity::class.java), introRequestCode)
	}

	private fun showFrameContainer() {
		// The frame-ready signal is sent before the fragment transaction is even applied.
		navFrameReadySubject.onNext(true)
		frameContainerFragment = MiaojieWebFrameContainerFragment.newInstance(getUrl())
		val transaction = supportFragmentManager.beginTransaction()
				.add(R.id.fragment_container, frameContainerFragment)
		applyTransaction(transaction)
	}

	private fun shouldShowIntro(): Boolean {
		// An IEmptyMethod config never shows the intro, and neither does a config with an empty
		// drawable list.
		val drawableResEnabled = vestConfig !is IEmptyMethod && vestConfig.getIntroDrawableResList().isNotEmpty()
		val shouldShow: Boolean = drawableResEnabled && envManager.configs.isFirstLaunch
		// Any config other than IEmptyMethod clears the first-launch flag, even when its list is
		// empty, so the intro can only appear on the first call of the first launch.
		if (vestConfig !is IEmptyMethod) {
			envManager.configs.setFirstLaunchDone()
		}
		return shouldShow
	}

	private fun startAppStartupService() {
		startService(Intent(this, MiaojieAppStartupIntentService::class.java))
	}

	private fun subscribeRenderFinishEvent() {
		// combineLatest emits only after both subjects have emitted at least once. Every emission
		// is true, so the AND is true, and onRenderFinish ignores the value anyway.
		renderFinishDisposable = Observable.combineLatest(navFrameReadySubject,
				introDoneSubject, BiFunction<Boolean, Boolean, Boolean> { navFrameDone: Boolean, introDone: Boolean ->
			navFrameDone and introDone
		}).observeOn(AndroidSchedulers.mainThread()) // subscribed at once: the subjects may fire right after, on this thread
				.subscribe({ onRenderFinish() }, {
					Logger.error(javaClass.simpleName, it.message ?: "wtf")
				})
	}

	private fun onRenderFinish() {
		// Disposing first keeps later subject emissions from running the startup work a second
		// time.
		renderFinishDisposable.dispose()
		// With shadow on, Sunny leads to the APK check and Rainy loads the rainy vest; any other
		// state is only logged. With shadow off, startVest supplies the disposable instead.
		val startupDisposable = if (vestHelper.isShadowEnabled()) {
			vestHelper.shadowStates()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						when (it) {
							ShadowStates.Sunny -> checkApkUpgrade()
							ShadowStates.Rainy -> addDisposable(vestHelper.loadRainyVest(this))
							else -> Logger.info(javaClass.simpleName, "sync state is $it")
						}
					}, {
						Logger.info(javaClass.simpleName, it.message ?: "error in onRenderFinish!")
					})
		} else {
			vestHelper.startVest(this)
		}
		addDisposable(startupDisposable)
	}

	/**
	 * If an upgrade is offered, the dialog decides what happens next. Otherwise the H5 resource
	 * update check runs at once, which is the same step the dialog's cancel button triggers.
	 */
	private fun checkApkUpgrade() {
		val upgradeDisposable = apkDownloadHelper.fetchUpgradeModel()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					if (it.isUpgradeEnable()) {
						showUpgradeDialog(it)
					} else {
						val disposable = h5UpdateHelper.checkH5Update(this)
								.subscribe({
								}, {
									Logger.error(javaClass.simpleName, it.message ?: "error in checkResUpgrade")
								})
						addDisposable(disposable)
					}
				}, {
					Logger.error(javaClass.simpleName, it.message ?: "error in checkResUpgrade!")
				})
		addDisposable(upgradeDisposable)
	}

	private fun chooseStartPage() {
		if (shouldShowIntro()) {
			startIntroActivity()
		} else {
			showSplashScreen()
		}
	}

	private fun prepareAndLoadLocalHome() {
		// If no local H5 resources exist for the current version, the frame is shown at once. If
		// they do exist, the frame waits for checkH5Upgrade to either complete or fail, and both
		// outcomes show it.
		val isExists = h5ResManager.isH5ResExists(h5ResManager.getH5Version())
		if (!isExists) {
			showFrameContainer()
		} else {
			h5ResManager.checkH5Upgrade()
					.subscribeOn(AndroidSchedulers.mainThread())
					.subscribe({
						showFrameContainer()
					}, {
						Logger.error(javaClass.simpleName, it.message ?: "error in prepareAndLoadLocalHome!")
						showFrameContainer()
					})
		}
	}

	private fun showUpgradeDialog(model: ApkUpgradeModel) {
		// The rocket package replaces all three texts.
		var cancelBtnText = "暂不更新"
		var confirmBtnText = "立即更新"
		var upgradeTitle = "发现最新版本"
		if (isRocketEnabled) {
			cancelBtnText = "取消"
			confirmBtnText = "去升级"
			upgradeTitle = "有最新版本了，快去升级"
		}
		apkOptionDialogHelper
				.setCancelable(false)
				.setText(R.id.tv_title, upgradeTitle)
				.setText(R.id.tv_content, model.upgrade_desc ?: "")
				.setVisibility(R.id.tv_btn_left, if (model.isForceUpgrade()) View.GONE else View.VISIBLE)
				.setVisibility(R.id.tv_btn_right, View.VISIBLE)
				.setText(R.id.tv_btn_left, cancelBtnText)
				.setText(R.id.tv_btn_right, confirmBtnText)
				.setOnClickListener(R.id.tv_btn_right, {
					startApkDownload(model)
				}, autoDismiss = false)
				.setOnClickListener(R.id.tv_btn_left, {
					val disposable = h5UpdateHelper.checkH5Update(this)
							.subscribe({
							}, {
								Logger.error(javaClass.simpleName, it.message
										?: "error in promptApkOptionUpgradeDialog")
							})
					addDisposable(disposable)
				}, autoDismiss = true)
				.show()
	}

	private fun startApkDownload(model: ApkUpgradeModel) {
		// version and download_url are asserted non-null, so a null value throws. An APK already
		// downloaded for this version is installed without downloading again.
		val localApk = apkDownloadHelper.getDownloadedApk(model.version!!)
		if (localApk != null && localApk.exists()) {
			apkDownloadHelper.installApk(localApk)
			return
		}

		val downloadDisposable = apkDownloadHelper.downloadApk(model.download_url!!, ProgressListener {
			runOnUiThread {
				// A progress of -1 shows the waiting text. Otherwise the value is formatted: 42
				// with "下载中：%d%%" gives "下载中：42%", or "42%" after the rocket dialog has changed
				// the format.
				val progressInfo: String = if (it == -1) downloadingText else String.format(progressFormat, it)
				apkDownloadProgressDialogHelper.setText(R.id.tv_progress, progressInfo)
			}
		}).doOnSubscribe {
			runOnUiThread {
				apkDownloadProgressDialogHelper.show()
				if (isRocketEnabled) {
					val rocketBody = apkDownloadProgressDialogHelper.rootView.findViewById<View>(R.id.lay_rocket_body)
					val tail = apkDownloadProgressDialogHelper.rootView.findViewById<View>(R.id.img_rocket_tail)
					RocketFlash.start(this@MiaojieWebNaviHomeActivity, rocketBody, tail)
				}
			}
		}.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// Success and failure both stop the animation and close the progress dialog;
					// success then installs the file, and failure shows a network-error toast.
					if (isRocketEnabled) {
						RocketFlash.stop()
					}
					apkDownloadProgressDialogHelper.dismiss()
					apkDownloadHelper.installApk(it)
				}, {
					if (isRocketEnabled) {
						RocketFlash.stop()
					}
					apkDownloadProgressDialogHelper.dismiss()
					Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show()
					Logger.error(javaClass.simpleName, it.message ?: "error in onApkUpgradeClicked!")
				})
		addDisposable(downloadDisposable)
	}
}
