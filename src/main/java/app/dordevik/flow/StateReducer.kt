/*
 * Small mapping functions chosen by kind: kind 0 reads a PickerOption's id, kind 1 copies a
 * PickerState with error cleared, and any other kind copies it with viewEffect cleared. The
 * companion holds one shared instance of each.
 */
package app.dordevik.flow

import app.options.PickerOption

class StateReducer(
    val kind: Int,
) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (p1 as PickerOption).id
            1 -> (p1 as PickerState).copy(error = null)
            else -> (p1 as PickerState).copy(viewEffect = null)
        }
    }

    public companion object {
        @JvmField
        public val OPTION_ID: StateReducer = StateReducer(kind = 0)
        @JvmField
        public val CLEAR_ERROR: StateReducer = StateReducer(kind = 1)
        @JvmField
        public val CLEAR_VIEW_EFFECT: StateReducer = StateReducer(kind = 2)
    }
}
