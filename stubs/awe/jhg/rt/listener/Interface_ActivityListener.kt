// Stand-in for the offers-wall ad SDK's exit listener (awe.jhg.rt.listener), not served by any registry.
package awe.jhg.rt.listener

import android.content.Context

interface Interface_ActivityListener {
    /** the wall's activity is closing */
    fun a(activityContext: Context)
}
