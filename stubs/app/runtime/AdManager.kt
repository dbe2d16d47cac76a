// Stand-in for the offers-wall ad SDK's entry point (app.runtime.AdManager), not served by any registry.
// One-letter members as TaskBonusHelper calls them: a(context) gives the instance, a(appId, appSecret, debug)
// initialises the SDK; it records what it was given.
package app.runtime

import android.content.Context

class AdManager private constructor() {
    var appId: String? = null
    var appSecret: String? = null
    var debugMode: Boolean? = null

    fun a(appId: String, appSecret: String, debugMode: Boolean) {
        this.appId = appId
        this.appSecret = appSecret
        this.debugMode = debugMode
    }

    companion object {
        private val instance = AdManager()
        fun a(context: Context) = instance
    }
}
