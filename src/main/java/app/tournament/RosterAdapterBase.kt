package app.tournament

import app.model2.PlayerProfile

/** The rows of the event roster list (GameAttendeesFragment, RosterAdapter, ItemDiffCallback). */
object RosterAdapterBase {
    enum class ItemKind { PLAYER, TEXT, DATE, PHONE_INVITE, LOADING, HEADER, EMPTY_MESSAGE }

    /** One row: a player, a phone invite, a division header, a loading or empty-list row. */
    class ListItem(val kind: ItemKind) {
        var player: PlayerProfile? = null
        var phoneNumber: String? = null
        var divisionName: String? = null
        var text: String? = null
        var extra: Any? = null
    }
}

typealias ListItem = RosterAdapterBase.ListItem
typealias ItemKind = RosterAdapterBase.ItemKind
