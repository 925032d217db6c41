// Stands in for Compose's composer implementation as lowered code casts and calls it (the served
// Composer is sealed): change checks, whether the group may be skipped, skipping it, and restart
// groups.
// app.runtime.ComposerImpl and app.runtime.RuntimeComposer name the same type.
package runtime

interface ComposerImpl {
    fun changed(value: Any?): Boolean

    fun changedInstance(value: Any?): Boolean

    fun skipping(): Boolean

    fun isSkipping(): Boolean = skipping()

    fun skipToGroupEnd()

    fun skipGroup()

    fun startRestartGroup(key: Int): ComposerImpl

    fun endRestartGroup(): Any?
}
