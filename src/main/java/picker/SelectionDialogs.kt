package picker

import app.tournament.ChoiceFragment
import bundles.BundleUtils

/**
 * A single-choice picker over string ids: labels pair with ids by index, initialSelect is the id
 * chosen at first, and onSelection gets the id that is confirmed.
 */
fun newSelectionDialog(
    itemIds: List<String>,
    itemLabels: List<String>,
    initialSelect: String?,
    title: String?,
    infoText: String,
    onSelection: (String) -> Unit,
): ChoiceFragment = ChoiceFragment().apply {
    arguments = BundleUtils.bundleOf(
        "BV_ITEM_IDS" to ArrayList(itemIds),
        "BV_ITEM_LABELS" to ArrayList(itemLabels),
        "BV_INITIAL_SELECT" to initialSelect,
        "BV_TITLE" to title,
        "BV_INFO_TEXT" to infoText,
        "BV_OSH" to true,
    )
    listener = { _: Any?, selectedId: Any? -> onSelection(selectedId as String) }
}
