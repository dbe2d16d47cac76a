/*
 * Fetches the latest splash entry from the common service on an IO thread. When it differs from
 * the stored entry, it downloads the image into the "splash" cache, and only then saves the entry
 * as JSON in private SharedPreferences with the show and click times reset to zero. getSplashInfo
 * decodes that JSON once into an in-memory copy, and clearSplashInfo drops that copy so the next
 * read reloads it. shouldShowSplash combines the stored entry, whether its image is cached and the
 * recorded show and click times, then decides by adv_type; recordSplashShown and
 * recordSplashClicked supply those times.
 */
package com.qihoo.qihooloannavigation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.format.DateUtils
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.ShadowStates
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@MiaojieCoreAppScope
class SplashHelperImpl @Inject constructor():SplashHelper {
    @Inject
    internal lateinit var context: Context
    @Inject
    internal lateinit var envManager: EnvManager

    /**
     * saveSplashInfo does not update this copy, so a newly saved entry is seen only after
     * clearSplashInfo.
     */
    private var splashInfo: SplashInfo? = null
    /**
     * Records that preferences were already read, so a missing or undecodable entry (null) is not
     * re-read on every call.
     */
    private var splashInfoLoaded = false

    private val prefName:String = "pref_name_splash"
    private val prefKeySplashInfo:String = "pref_key_splash_info"
    private val prefKeyAdSplashLastShowTime:String = "pref_key_ad_splash_last_show_time"
    private val prefKeyAdSplashLastClickTime:String = "pref_key_ad_splash_last_click_time"

    private val splashCacheKey = "splash"

    private fun saveSplashInfo(info: SplashInfo) {
        // If serialization fails or returns null, an empty string is stored instead.
        val infoJson = (try {
            MoshiHelper.encoder.adapter(SplashInfo::class.java).lenient().nullSafe().toJson(info)
        } catch (e: Exception) {
            ""
        }) ?: ""

        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(prefKeySplashInfo, infoJson)
                ?.apply()

        // A new entry starts with no recorded show or click, so adv_type rules 1 and 3 in
        // shouldShowSplash allow it again.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putLong(prefKeyAdSplashLastShowTime, 0)
                .apply()

        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                .edit()
                .putLong(prefKeyAdSplashLastClickTime, 0)
                .apply()
    }

    /**
     * 判断启动广告是否有变化。
     */
    private fun isSplashChanged(info: SplashInfo): Boolean {
        val saved = getSplashInfo()

        // The leading "" forces string concatenation, so a missing saved entry gives
        // "nullnullnullnull". That differs from latestKey unless all four fields of info are null.
        val oldKey = "" + saved?.adv_type + saved?.view_type +
                saved?.img_url +
                saved?.link_url
        val latestKey = info.adv_type +
                info.view_type +
                info.img_url +
                info.link_url

        Logger.log("SplashHelper", "saved = $oldKey, latest = $latestKey")
        val keyChanged = oldKey != latestKey
        //若key发生变化，直接刷新
        if (keyChanged) {
            return true
        }

        //若key没有变化，则比较图片缓存是否存在。若文件不存在，则刷新
        if (!CacheHelper.hasCache(context, info.img_url?:"", splashCacheKey)) {
            return true
        }

        //若key没有变化，而图片文件也存在了，则比较图片链接是否变化。若链接发生变化，则刷新
        if (!TextUtils.isEmpty(info.img_url)) {
            val imgUrl = info.img_url
            if (!TextUtils.equals(imgUrl, saved!!.img_url)) {
                return true
            }
        }

        return false
    }

    /**
     * 处理新的启动页，此方法执行在非主线程。
     */
    private fun handleLatestSplashInfo(info: SplashInfo) {
        // The entry is saved only after the image download succeeds, and download errors are
        // ignored, so a failed download leaves the previous entry in place.
        if (isSplashChanged(info)) {
            CacheHelper.cacheImage(context, info.img_url?:"", splashCacheKey)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer { saveSplashInfo(info) }, Consumer {  })
        }
    }

    private fun clearSavedSplashInfo() {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(prefKeySplashInfo, "")
                ?.apply()
    }

    override fun upgradeSplashIfNeeded() {
        // Runs on an IO thread; request errors are only logged and leave the stored entry
        // unchanged.
        envManager.commonService.fetchSplashInfo(env = envManager.configs.env,
                brand = envManager.configs.brand,
                net = envManager.configs.net,
                pkgName = context.packageName)
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { response ->
                    if (response?.data?.isNotEmpty() == true) {
                        // Only the first entry is used. An empty or missing list clears the stored
                        // JSON, but not the in-memory copy or the cached image.
                        handleLatestSplashInfo(response.data!![0])
                    } else {
                        //没有启动页信息，将现存的清空
                        clearSavedSplashInfo()
                    }
                }, Consumer { exc ->
                    Logger.log("SplashHelper", "exc: $exc")
                })
    }

    override fun shouldShowSplash(): Boolean {
        // For whitelisted installs, the splash is suppressed in any shadow state other than Sunny;
        // for other installs this check is skipped.
        if (envManager.shadowVestStateHelper.isInVestWhitelist()) {
            if (envManager.shadowVestStateHelper.state != ShadowStates.Sunny)
                return false
        }
        // No stored entry, or no cached image for it, means no splash.
        return getSplashInfo()?.let {
            if (!CacheHelper.hasCache(context, it.img_url?:"", splashCacheKey)) {
                return false
            }

            val lastShow = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(prefKeyAdSplashLastShowTime, 0)
            val lastClickTime = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(prefKeyAdSplashLastClickTime, 0)
            // adv_type 1 shows until the first recorded show, 2 shows at most once per calendar
            // day, 3 shows until the first click and 4 always shows; a null adv_type or any other
            // number never shows.
            when (it.adv_type?.toInt()) {
                1 -> {
                    if (lastShow == 0L) {
                        return true
                    }
                    return false
                }
                2 -> {
                    // A lastShow of 0 or one from yesterday 23:59 is not today, so the splash
                    // shows; a show recorded earlier today blocks it.
                    return !DateUtils.isToday(lastShow)
                }
                3 -> {
                    if (lastClickTime == 0L) {
                        return true
                    }
                    return false
                }
                4 -> {
                    return true
                }
                else -> {
                    return false
                }
            }
        }?:false
    }

    override fun getSplashBitmap(): Bitmap? {
        val splashInfo = getSplashInfo()
        val imgPath = splashInfo?.img_url?:""
        // With no entry the path is empty; a missing cache stream gives null, and use closes the
        // stream after decoding.
        val inputStream = CacheHelper.getCacheStream(context, imgPath, splashCacheKey)
        return inputStream?.use { BitmapFactory.decodeStream(it) }
    }

    override fun recordSplashShown() {
        // Epoch milliseconds; the value persists until saveSplashInfo resets it to zero for a new
        // entry.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(prefKeyAdSplashLastShowTime, System.currentTimeMillis()).apply()
    }

    override fun recordSplashClicked() {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(prefKeyAdSplashLastClickTime, System.currentTimeMillis()).apply()
    }

    override fun clearSplashInfo() {
        // Preferences and the cached image remain, so the next getSplashInfo re-reads the stored
        // JSON.
        splashInfo = null
        splashInfoLoaded = false
    }

    override fun getSplashInfo(): SplashInfo? {
        // Preferences are read at most once between calls to clearSplashInfo.
        if (splashInfo == null && !splashInfoLoaded) {
            val jsonStr = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(prefKeySplashInfo, "")
            // Any decode exception leaves splashInfo null, and it is still marked as loaded.
            splashInfo = try {
                MoshiHelper.decoder.adapter(SplashInfo::class.java).lenient().nullSafe().fromJson(jsonStr)
            } catch (e: Exception) {
                null
            }
            splashInfoLoaded = true
        }
        return splashInfo
    }
}
