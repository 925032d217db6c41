/*
 * Orders players for the add-team list, optionally grouping them by memberFlags before comparing
 * names case-insensitively.
 */
package app.tournament

import kotlin.jvm.internal.Ref
import java.util.Locale

class PlayerNameComparator(
    private val ref: Ref.ObjectRef<Boolean?>,
    private val owner: AddTeamFragment
) : Function2<String, String, Int> {
    override fun invoke(p1: String, p2: String): Int {
        val autoFirst = ref.element
        if (autoFirst != null) {
            val isAuto1 = owner.game.memberFlags[p1]
            val isAuto2 = owner.game.memberFlags[p2]
            // When ref.element is true, players flagged true sort first. A missing flag counts as
            // not matching, and ties fall through to name order.
            if (isAuto1 == autoFirst && isAuto2 != autoFirst) {
                return -1
            }
            if (isAuto1 != autoFirst && isAuto2 == autoFirst) {
                return 1
            }
        }
        return p1.lowercase(Locale.ROOT).compareTo(p2.lowercase(Locale.ROOT))
    }
}
