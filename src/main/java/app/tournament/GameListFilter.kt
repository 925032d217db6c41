/*
 * Bundles several callbacks for GameAttendeesFragment into one function type chosen by kind. Kinds
 * 0, 1, 2 and any other kind report whether a path string is in mWaitlist, wWaitlist or waitlist
 * (waitlist is the default). Kind 3 stores phone invites from a task result and refreshes the
 * invite tab and table.
 */
package app.tournament

class GameListFilter(val owner: GameAttendeesFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> owner.game.mWaitlist.contains(value as String)
            1 -> owner.game.wWaitlist.contains(value as String)
            2 -> owner.game.waitlist.contains(value as String)
            3 -> {
                val task = value as Z6.h_2
                if (task.a()) {
                    val map = task.c()
                    // A missing or non-list "phones" entry gives an empty list; when task.a() is
                    // false, the previous phoneInvites are kept.
                    owner.phoneInvites = (map?.get("phones") as? MutableList<String>)
                        ?: mutableListOf<String>()
                }
                owner.updateInviteTabLabel()
                owner.phoneInvitesRequested = false
                owner.requestContactsPermission()
                owner.updateTableAdapter()
                Unit
            }

            else -> owner.game.waitlist.contains(value as String)
        }
    }
}
