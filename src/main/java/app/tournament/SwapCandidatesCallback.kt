package app.tournament

/**
 * Fills the swap picker once the candidate teams' names are known: the names arrive in the order
 * of candidateIds and are paired with them; "na" (No Selection) comes first, as in the player picker.
 */
class SwapCandidatesCallback(
    private val candidateIds: List<Int>,
    private val picker: ChoiceFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val names = result as List<*>
        val ids = ArrayList<String>()
        val labels = ArrayList<String>()
        ids.add("na")
        labels.add("No Selection")
        candidateIds.forEachIndexed { index, id ->
            ids.add(id.toString())
            labels.add(names.getOrNull(index)?.toString() ?: "Team ???")
        }
        picker.setItems(ids, labels)
    }
}
