package viewsource

/** Something that emits view actions to a handler. */
interface ViewActionSource {
    fun emit()
}
