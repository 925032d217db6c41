/*
 * Builds one match's label when its name lookup answers. It stores "(firstTag) name vs (secondTag)
 * name", using "???" for a null name, and decrements the shared counter. The call that brings the
 * counter to zero fills the picker in the order of matches.
 */
package app.tournament

import app.model2.Match
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

class MatchResultCallback(
	val firstTag: String,
	val secondTag: String,
	val messages: LinkedHashMap<String, String>,
	val match: Match,
	val remaining: Ref.IntRef,
	val picker: ReorderableListFragment,
	val poolIds: ArrayList<String>,
	val matches: List<Match>,
) : (String?, String?) -> Unit {
	override fun invoke(p1: String?, p2: String?) {
		val messageText = "($firstTag) ${p1 ?: "???"} vs ($secondTag) ${p2 ?: "???"}"
		messages[match.matchId] = messageText
		remaining.element--
		// Fill the picker once the last pending name lookup has answered.
		if (remaining.element == 0) {
			picker.nonDeletableIds = poolIds
			val ids = matches.map { it.matchId }.toMutableList()
			val messageList = matches.map { messages[it.matchId] ?: "???" }.toMutableList()
			picker.updateItems(ids, ArrayList(messageList))
		}
	}
}
