/*
 * Collects web request events under a current section and uploads them as one encrypted batch.
 * reportEvents starts a section with a launch timestamp and an extra map, and reportEvent adds
 * filtered URLs to it. flush finds the upload URL (field, then preferences, then server),
 * serializes events from earlier failed sections plus the current one, then gzips and AES-encrypts
 * them under a fresh key that is itself RSA-encrypted. A failed upload keeps the current events in
 * sections for the next flush, unless the total reaches 1000. All public methods return at once
 * when statistics are disabled in configs.
 */
package com.qihoo.qihooloannavigation.statistic

import android.content.Context
import android.net.Uri
import com.qihoo.qihooloannavigation.appScope.EnvManager
import com.qihoo.qihooloannavigation.appScope.di.MiaojieCoreAppScope
import com.qihoo.qihooloannavigation.utils.EncryptHelper
import com.qihoo.qihooloannavigation.utils.Logger
import com.qihoo.qihooloannavigation.utils.PrefHelper
import com.qihoo.tcutils.CalculateHelper
import com.qihoo.tcutils.GzipHelper
import com.qihoo.tcutils.MoshiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.security.SecureRandom
import java.util.LinkedList
import javax.inject.Inject

/**
 * Description: 对应 safeweb 的上报统计实现类
 */

@MiaojieCoreAppScope
class SafeWebStatisticImpl @Inject constructor(context: Context) : SafeWebStatistic {
    private val appContext = context.applicationContext
    /**
     * Empty means unknown. resolveUploadUrl and refreshUploadUrl fill it in.
     */
    private var uploadUrl: String = ""
    /**
     * Null until reportEvents is first called. Until then reportEvent and flush do nothing.
     */
    private var currentSection: SafeStatisticSection? = null
    @Inject lateinit var envManager: EnvManager
    @Inject lateinit var prefHelper: PrefHelper
    /**
     * Copies of sections whose upload failed. They are sent ahead of the current events on the
     * next flush.
     */
    private val sections = LinkedList<SafeStatisticSection>()
    private val secureRandom = SecureRandom()

    /**
     * Hex-encodes 16 random bytes into 32 characters and hashes them with md5. The result is the
     * per-upload AES key.
     */
    private fun generateSessionKey(): String {
        val bytes = ByteArray(16)
        secureRandom.nextBytes(bytes)
        return CalculateHelper.md5(bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) })
    }

    /** 不记录静态资源和 file 协议的请求 */
    private fun shouldRecordUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val path = uri.path
        val scheme = uri.scheme
        // A URL with no path is recorded unless its scheme is file.
        if (path == null) {
            return "file" != scheme
        }
        // The extension is the text after the last dot, lowercased, so "/img/a.PNG" gives "png".
        // With no dot it is "".
        val extension = path.substringAfterLast('.', "").toLowerCase()
        return !getFileExtensions().contains(extension) && "file" != scheme
    }

    private fun getPostUrlFromServer(): Observable<String> {
        // Calls the upgrade-check endpoint on the io scheduler and emits data.log_url from the
        // response, or "" when that key is absent.
        return envManager.resourceService.checkAppUpgrade(
            envManager.configs.resourceKey,
            envManager.configs.appId,
            envManager.configs.src,
            appContext.packageName
        ).subscribeOn(Schedulers.io()).map { MoshiHelper.getMap(it, "data")["log_url"] ?: "" }
    }

    private fun resolveUploadUrl(): Observable<String> {
        // Lookup order is field, then the preference key, then the server. A server value is
        // cached in memory even when blank, but it is not persisted.
        return Observable.just(uploadUrl).map {
            return@map if (it.isEmpty()) {
                val url = prefHelper.get("pref_key_safe_statistic_url", "")
                if (url.isNotBlank()) uploadUrl = url
                url
            } else it
        }.flatMap {
            if (it.isNotBlank()) Observable.just(it) else getPostUrlFromServer().doOnNext { url ->
                uploadUrl = url
            }
        }
    }

    override fun refreshUploadUrl() {
        if (envManager.configs.isStatisticDisabled) return
        // Unlike resolveUploadUrl, this also saves a non-blank URL to preferences, so later
        // launches can skip the network call.
        getPostUrlFromServer().observeOn(Schedulers.io()).subscribe({
            if (it.isNotBlank()) {
                uploadUrl = it
                prefHelper.put("pref_key_safe_statistic_url", it)
            }
        }, {
            Logger.error(SafeWebStatisticImpl::class.java.simpleName, it.message ?: "refresh url error!")
        })
    }

    override fun reportEvent(url: String, contentType: String) {
        if (envManager.configs.isStatisticDisabled) return
        val launchId = currentSection?.launchId ?: ""
        val extra = currentSection?.extra ?: emptyMap()
        // Events are dropped until reportEvents supplies a non-empty extra map.
        if (extra.isEmpty()) return
        if (shouldRecordUrl(url)) {
            // Whole seconds, so 1700000000123 ms gives "1700000000".
            val time = (System.currentTimeMillis() / 1000).toString()
            currentSection?.eventList?.add(SafeWebEvent(launchId, extra, url, contentType, time))
        }
    }

    override fun reportEvents(extra: Map<String, String>) {
        if (envManager.configs.isStatisticDisabled) return
        val time = (System.currentTimeMillis() / 1000L).toString()
        // Events still in the previous section are not carried over. Only those moved into
        // sections by a failed flush remain.
        currentSection = SafeStatisticSection(time, extra)
    }

    override fun flush() {
        if (envManager.configs.isStatisticDisabled) return
        // Nothing is sent while the current section is empty, even if sections still holds earlier
        // batches.
        if (currentSection?.eventList.isNullOrEmpty()) return
        resolveUploadUrl().flatMap {
            // A blank URL becomes an error and takes the failure path, which caches the events.
            if (it.isBlank()) throw IllegalStateException("statistic url cannot be null!")
            val events = LinkedList<SafeWebEvent>()
            // Older failed batches come first and current events last, so the payload keeps report
            // order.
            for (section in sections) {
                events.addAll(section.eventList)
            }
            val list = currentSection?.eventList ?: emptyList()
            events.addAll(list)
            val finalJson = try {
                MoshiHelper.getEncoder().adapter(List::class.java).lenient().nullSafe().toJson(events)
            } catch (e: Exception) {
                ""
            } ?: ""
            // A serialization exception or a null result ends up here as "".
            if (finalJson.isBlank()) throw IllegalStateException("eventJsonList be empty!")
            // The data is gzipped, then AES-encrypted with this key. Only the RSA-encrypted key is
            // sent, as skey.
            val aesKey = generateSessionKey()
            val keyStr = EncryptHelper.rsaEncrypt(
                aesKey,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpV49mtdIP79dmz6TY6ghHBsczRG1p9Wnhc/rvK+vcYgaiwjj9EEvBUgh59ASCwgaXPNrqIRu4OYaqwBzNU8req0HAJrCba66F8aI4QcBlKxc0v0hoeYs7dSuNezArkTJn6iWSdx38x7AnpbHm+Vg/N2FfzxgXiL7KZamp5leYjQIDAQAB"
            )
            val data = GzipHelper.compress(finalJson)
            val dataStr = EncryptHelper.aesEncrypt(data, aesKey)
            val params = mapOf(
                "appId" to envManager.configs.appId,
                "deviceId" to envManager.configs.deviceId,
                "data" to dataStr,
                "skey" to keyStr,
                "src" to envManager.configs.src
            )
            envManager.webViewService.onSendProcessEvent(it, params)
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
            currentSection?.eventList?.clear()
            sections.clear()
        }, {
            Logger.error(SafeWebStatisticImpl::class.java.simpleName, it.message ?: "upload error!")
            // Counts the queued events across all failed sections plus the current one.
            val eventCount = sections.map { it.eventList.size }.sum() + (currentSection?.eventList?.size ?: 0)
            //缓存起来
            if (eventCount >= 1000) {
                sections.clear()
                currentSection?.eventList?.clear()
                return@subscribe
            }
            val section = currentSection ?: return@subscribe
            // The copy keeps the batch's launchId and extra, so the current eventList can be
            // cleared and reused.
            sections.add(SafeStatisticSection(section.launchId, section.extra).apply { eventList.addAll(section.eventList) })
            currentSection?.eventList?.clear()
        })
    }

}
