// Stand-ins for renamed bank-account (Financial Connections) picker pane composables (changed
// flags, composer): renderer stand-ins that draw nothing.
package app.picker

fun PickerHeader(changed: Int, composer: Any?) {}

fun PickerFooter(changed: Int, composer: Any?) {}

fun PickerDivider(changed: Int, composer: Any?) {}

/** The picker's content (state, select callback, two flags, configuration, picked ids, composer, changed flags). */
fun PickerContent(
    state: Any?, onSelect: Any?, enabled: Boolean, loading: Boolean, config: Any?, selected: Set<*>, composer: Any?,
    changed: Int,
) {}
