/*
 * Sorts attendee ids by looking each one up in the owner's attendeesById map and walking a chain
 * of tie-breakers until one of them differs. Ids with no attendee sort last. After that come the
 * optional isMale preference, the game admin, invited ids, the attendee counters in a fixed
 * sequence, and finally each id's position in order.
 */
package app.tournament

class MatchOrderComparator(
    private val owner: GameAttendeesFragment,
    private val prioritize: Boolean,
    private val preferredValue: Boolean,
    private val order: List<String>
) : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        val a1 = owner.attendeesById[a]
        val a2 = owner.attendeesById[b]

        // An id missing from the map goes after a known one, and two missing ids tie.
        if (a2 == null) return if (a1 == null) 0 else -1
        if (a1 == null) return 1

        if (prioritize) {
            // Attendees matching the preferred value come first, then those with any value set
            if (a1.isMale == preferredValue && a2.isMale != preferredValue) {
                return -1
            }
            if (a1.isMale != null && a2.isMale == null) {
                return -1
            }
            if ((a1.isMale != preferredValue && a2.isMale == preferredValue) || (a1.isMale == null && a2.isMale != null)) {
                return 1
            }
        }

        // The admin check comes before the invite and counter checks, so the admin leads whatever
        // the counters say.
        if (a == owner.game.admin) return -1
        if (b == owner.game.admin) return 1

        val a1Invited = owner.game.isInvited(a)
        val a2Invited = owner.game.isInvited(b)

        if (a1Invited && !a2Invited) return -1
        if (!a1Invited && a2Invited) return 1

        // Compare the counters one after another, higher values first
        if (a1.net > a2.net) return -1
        if (a1.net < a2.net) return 1
        if (a1.lines > a2.lines) return -1
        if (a1.lines < a2.lines) return 1
        if (a1.antennae > a2.antennae) return -1
        if (a1.antennae < a2.antennae) return 1
        if (a1.rake > a2.rake) return -1
        if (a1.rake < a2.rake) return 1
        if (a1.tunes > a2.tunes) return -1
        if (a1.tunes < a2.tunes) return 1
        if (a1.drink > a2.drink) return -1
        if (a1.drink < a2.drink) return 1
        if (a1.food > a2.food) return -1
        if (a1.food < a2.food) return 1
        if (a1.plusOnes > a2.plusOnes) return -1
        if (a1.plusOnes < a2.plusOnes) return 1
        if (a1.ball > a2.ball) return -1
        if (a1.ball < a2.ball) return 1

        // Ids absent from order sort after those present, and two absent ids tie.
        val i1 = order.indexOf(a)
        val i2 = order.indexOf(b)

        if (i2 == -1) return if (i1 == -1) 0 else -1
        if (i1 == -1) return 1

        // Both indices are non-negative here, so earlier positions come first; for example,
        // positions 2 and 5 give -3.
        return i1 - i2
    }
}
