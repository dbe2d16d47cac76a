/*
 * Shows a full-screen, swipeable series of intro images with up to five dot indicators, and an
 * enter label that appears only on the last page; leaving the screen finishes it with RESULT_OK.
 * The image list comes from the injected vestConfigs, and an IEmptyMethod config finishes the
 * activity straight away. Leaving waits on two volatile flags. The label's click sets
 * enterClicked, and the local H5 check sets h5Loaded, whether it succeeds, fails or is skipped.
 * Whichever of the two happens second finishes the activity. initView wires up the pager and
 * listeners, resets the user agent appendix, then starts the H5 check.
 */
package com.qihoo.qihooloannavigation.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.qihoo.qihooloannavigation.R
import com.qihoo.qihooloannavigation.activity.base.BaseActivity
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.tribePackages
import com.qihoo.qihooloannavigation.sdkInterface.IEmptyMethod
import com.qihoo.qihooloannavigation.sdkInterface.IVestConfigs
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.upgrade.H5ResManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import javax.inject.Inject

class MiaojieIntroActivity : BaseActivity() {
    @Inject lateinit var envManager: EnvManager
    @Inject lateinit var vestConfigs: IVestConfigs
    @Inject lateinit var h5ResManager:H5ResManager

    /**
     * Set by the enter label's click and read by the H5 callbacks, so a click made before loading
     * ends still finishes the activity once loading completes.
     */
    @Volatile private var enterClicked = false
    /**
     * Set when the H5 check ends, with success or error, or when it is skipped. The click handler
     * finishes the activity only when this is already true.
     */
    @Volatile private var h5Loaded = false

    /**
     * Created on the first findCachedView call. Maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View>? = null
    private val indicator0: ImageView by lazy { findViewById<ImageView>(R.id.indicator_0) }
    private val indicator1: ImageView by lazy { findViewById<ImageView>(R.id.indicator_1) }
    private val indicator2: ImageView by lazy { findViewById<ImageView>(R.id.indicator_2) }
    private val indicator3: ImageView by lazy { findViewById<ImageView>(R.id.indicator_3) }
    private val indicator4: ImageView by lazy { findViewById<ImageView>(R.id.indicator_4) }
    private val tvPress2Enter: TextView by lazy { findViewById<TextView>(R.id.tv_press_to_enter)}

    /**
     * Deselects all five dots, then selects the one matching position. Any value outside 1..4,
     * such as 0 or 7, selects indicator0.
     */
    private fun highlightIndicator(position: Int) {with(this) {
        indicator0.isSelected = false
        indicator1.isSelected = false
        indicator2.isSelected = false
        indicator3.isSelected = false
        indicator4.isSelected = false
        when(position) {
            1 -> indicator1
            2 -> indicator2
            3 -> indicator3
            4 -> indicator4
            else -> indicator0
        }.isSelected = true
    }}

    /**
     * Each page is a FIT_XY ImageView built from one drawable id. The view itself is the page key,
     * so isViewFromObject compares identity and destroyItem removes that same view.
     */
    inner private class IntroPagerAdapter(private val images: List<Int>) : PagerAdapter() {
        override fun getCount() = images.size

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
                ImageView(this@MiaojieIntroActivity).also {
                    it.scaleType = ImageView.ScaleType.FIT_XY
                    it.setImageResource(images[position])
                    container.addView(it, 0)
                }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
                = container.removeView(`object` as View)
    }

    private fun updatePageState(position: Int) {
        // True only on the last page, e.g. position 3 with four images. With an empty list the
        // target is -1, so no page matches.
        val pressEnter = (position == getIntroImages().size - 1)

        highlightIndicator(position)
        tvPress2Enter.visibility = if (pressEnter) View.VISIBLE else View.GONE
    }

    /**
     * Called several times during setup. With an IEmptyMethod config, each call repeats setResult
     * and finish and returns an empty list, which hides every dot and gives the pager no pages.
     */
    private fun getIntroImages(): List<Int> {
        if (vestConfigs is IEmptyMethod) {
            setResult(Activity.RESULT_OK)
            finish()
            return emptyList()
        }
        return vestConfigs.getIntroDrawableResList()
    }

    /**
     * For packages in tribePackages the dots use the yellow selector. Dot n is shown only when
     * there are more than n images; e.g. three images show indicator0 to indicator2 and hide the
     * other two. Lists longer than five still show only five dots.
     */
    private fun setupIndicators() {
        if(tribePackages.contains(packageName)) {
            with(indicator0) {
                setImageResource(R.drawable.selector_yellow_dot)
            }
            with(indicator1) {
                setImageResource(R.drawable.selector_yellow_dot)
            }
            with(indicator2) {
                setImageResource(R.drawable.selector_yellow_dot)
            }
            with(indicator3) {
                setImageResource(R.drawable.selector_yellow_dot)
            }
            with(indicator4) {
                setImageResource(R.drawable.selector_yellow_dot)
            }
        }
        indicator0.visibility = if (getIntroImages().size >= 1) View.VISIBLE else View.GONE
        indicator1.visibility = if (getIntroImages().size >= 2) View.VISIBLE else View.GONE
        indicator2.visibility = if (getIntroImages().size >= 3) View.VISIBLE else View.GONE
        indicator3.visibility = if (getIntroImages().size >= 4) View.VISIBLE else View.GONE
        indicator4.visibility = if (getIntroImages().size >= 5) View.VISIBLE else View.GONE
        highlightIndicator(0)
    }

    /**
     * Runs the upgrade check only when resources for the current H5 version already exist. Both
     * outcomes are handled on the main thread and finish the activity if enter was already
     * clicked. Missing resources mark loading as done at once.
     */
    @SuppressLint("CheckResult")
    private fun ensureLocalH5() {
        if(h5ResManager.isH5ResExists(h5ResManager.getH5Version())) {
            h5ResManager.checkH5Upgrade()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        h5Loaded = true
                        if (enterClicked) {
                            setResult(Activity.RESULT_OK)
                            finish()
                            overridePendingTransition(0, R.anim.alpha_out)
                        }
                    }, {
                        Logger.error(this.javaClass.simpleName, it.message ?: "error in ensureLocalH5!")
                        h5Loaded = true
                        if (enterClicked) {
                            setResult(Activity.RESULT_OK)
                            finish()
                            overridePendingTransition(0, R.anim.alpha_out)
                        }
                    })
        } else {
            h5Loaded = true
        }
    }

    override fun getLayoutId() = R.layout.activity_intro

    /**
     * getOrPut stores only non-null results, so an id whose lookup returns null is looked up again
     * on every call.
     */
    override fun findCachedView(id: Int): View? {
        if(null == viewCache) {
            viewCache = hashMapOf()
        }
        return viewCache?.getOrPut(id,{
            findViewById<View>(id)
        })
    }

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        // Hidden here because onPageSelected is not raised for the initial page 0; setupIndicators
        // highlights dot 0 for the same reason.
        tvPress2Enter.visibility = View.GONE

        setupIndicators()

        val adapter = IntroPagerAdapter(getIntroImages())
        findViewById<ViewPager>(R.id.view_pager).also {
            it.adapter = adapter
            it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) = updatePageState(position)
            })
        }
        // Finishes with a fade-out only once H5 loading is done. Otherwise it records the click
        // and shows a toast saying initialisation is in progress.
        tvPress2Enter.setOnClickListener {
            enterClicked = true
            if(h5Loaded) {
                setResult(Activity.RESULT_OK)
                finish()
                overridePendingTransition(0, R.anim.alpha_out)
            } else {
                Toast.makeText(this, "正在初始化，请稍后！",Toast.LENGTH_SHORT).show()
            }
        }

        envManager.getConfigs().resetUserAgentAppendix()
        ensureLocalH5()
    }

    override fun configureWindow() {
        super.configureWindow()
        // Removes the title bar and makes the window full-screen, after the base class's own
        // window setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
