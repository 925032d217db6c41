/*
 * Turns team names into choice items. Variant 0 puts the id "na" with "No Swap" first, and any
 * other value puts "noref" with "No Ref" first. The remaining ids are teamIds as strings, so the
 * names must line up with teamIds by position.
 */
package app.tournament

// variant 0 builds the swap choices, any other value the referee choices.
class SwapRefListCallback(val teamIds: ArrayList<Int>, val fragment: ChoiceFragment, val variant: Int) : (Any?) -> Unit {
	override fun invoke(obj: Any?) {
		when (variant) {
			0 -> {
				@Suppress("UNCHECKED_CAST")
				val list = obj as List<String>
				val ids = teamIds.map { it.toString() }.toMutableList().apply {
					add(0, "na")
				}
				val names = list.toMutableList().apply {
					add(0, "No Swap")
				}
				fragment.setItems(ids, ArrayList(names))
			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val list = obj as List<String>
				val ids = teamIds.map { it.toString() }.toMutableList().apply {
					add(0, "noref")
				}
				val names = list.toMutableList().apply {
					add(0, "No Ref")
				}
				fragment.setItems(ids, ArrayList(names))
			}
		}
	}
}
