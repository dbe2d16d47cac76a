// Stand-in for the offers-wall ad SDK (awe.jhg.rt.os.OffersManager), not served by any registry.
// One-letter members as TaskBonusHelper calls them. It records what it is asked; a(listener) opens
// OffersWallActivity (an empty screen in place of the SDK's wall), and when that closes the listener is called.
package awe.jhg.rt.os

import android.app.Activity
import android.content.Context
import android.content.Intent
import awe.jhg.rt.listener.Interface_ActivityListener

class OffersManager private constructor(private val context: Context) {
    var flag: Boolean? = null
    var started = 0
    var released = 0
    var userId: String? = null
    internal var exitListener: Interface_ActivityListener? = null

    fun a(flag: Boolean) {
        this.flag = flag
    }

    /** start the offers service */
    fun a() {
        started++
    }

    /** release */
    fun b() {
        released++
    }

    fun a(userId: String) {
        this.userId = userId
    }

    /** open the wall for the current user */
    fun a(listener: Interface_ActivityListener) {
        exitListener = listener
        context.startActivity(Intent(context, OffersWallActivity::class.java)
                .putExtra(OffersWallActivity.USER_ID, userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private var instance: OffersManager? = null

        fun getInstance(context: Context): OffersManager = instance?.takeIf { it.context === context.applicationContext }
                ?: OffersManager(context.applicationContext).also { instance = it }
    }
}

class OffersWallActivity : Activity() {
    override fun finish() {
        super.finish()
        OffersManager.getInstance(this).exitListener?.a(this)
    }

    companion object {
        const val USER_ID = "userId"
    }
}
