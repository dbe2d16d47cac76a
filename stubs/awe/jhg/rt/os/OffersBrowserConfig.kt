// Stand-in for the offers-wall ad SDK's wall look (awe.jhg.rt.os.OffersBrowserConfig), not served by any
// registry. One-letter members as TaskBonusHelper calls them; it records what it is set to.
package awe.jhg.rt.os

import android.content.Context

class OffersBrowserConfig private constructor() {
    var title: String? = null
    var titleBgColor: Int? = null
    var flag: Boolean? = null

    fun a(title: String) {
        this.title = title
    }

    fun a(color: Int) {
        titleBgColor = color
    }

    fun a(flag: Boolean) {
        this.flag = flag
    }

    companion object {
        private val instance = OffersBrowserConfig()
        fun getInstance(context: Context) = instance
    }
}
