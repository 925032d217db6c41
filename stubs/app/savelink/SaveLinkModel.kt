// Stands in for the renamed "save to Link" view model, the executor its analytics events go to and
// the parameters of its click event.
package app.savelink

import app.analytics.AnalyticsExecutor

open class SaveLinkModel(@JvmField val analyticsExecutor: AnalyticsExecutor) {
    companion object {
        @JvmField val EVENT_PARAMS: Map<String, String> = emptyMap()
    }
}
