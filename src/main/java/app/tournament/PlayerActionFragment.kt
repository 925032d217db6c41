package app.tournament

/** A member list whose player rows carry an action badge (InviteListAdapter style 1). */
open class PlayerActionFragment : MemberListFragment()
