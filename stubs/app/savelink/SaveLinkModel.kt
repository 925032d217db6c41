// Stands in for the renamed "save to Link" view model and the parameters of its click event.
package app.savelink

open class SaveLinkModel {
    companion object {
        @JvmField val EVENT_PARAMS: Map<String, String> = emptyMap()
    }
}
