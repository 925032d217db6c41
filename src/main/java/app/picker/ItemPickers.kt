package app.picker

import app.tournament.ChoiceFragment
import app.ui4.FragmentFactory

/**
 * The single-choice picker over ids of any type (each shown by its string form); [onSelection] gets
 * the picker and the chosen id.
 */
fun <T> newItemPickerDialog(
    itemIds: List<T>,
    itemLabels: List<String>,
    initialSelect: String?,
    title: String?,
    infoText: String,
    onSelection: Any?
): ChoiceFragment =
    FragmentFactory.freshPosRequiredPicker(itemIds.map { it.toString() }, itemLabels, initialSelect, title, infoText, onSelection)
