// Stands in for kotlinx.coroutines' internal flow marker of a slot that holds no value yet.
package app.flow

object FlowMarkers {
    @JvmField
    val UNSET: Any = Any()
}
