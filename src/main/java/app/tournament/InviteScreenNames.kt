package app.tournament

// The invite pickers (invite friends, co-organizers, team members, list members, ...) are built on
// the last step of the create flow, which holds the invite adapter and the send/create menu item;
// the co-organizer and team-member pickers on the invite picker, whose Send sends the invites.
typealias BaseFragment = CreateGameFragment
typealias BaseFragment2 = InviteFriendsFragment

/** A picker screen that hands the started conversation back to its activity's caller. */
interface ModalResultListener {
    fun returnResult(cpath: String?, numBlocked: Int?)
}

/** The invites screen's menu actions (new conversation, edit, cancel, bulk decline). */
typealias InvitesMenuListener = MenuItemClickHandler

/** An invitation row of the invites screen. */
internal typealias InviteGameDisplay = InvitationItem
