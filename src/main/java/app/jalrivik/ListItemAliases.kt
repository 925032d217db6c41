package app.jalrivik

/** A row with a load-more button and its spinner: a MoreViewHolder. */
typealias ButtonProgressHolder = MoreViewHolder

/** A player list offered as one pick: a PlayerCountItem. */
typealias PlayerGroupItem = PlayerCountItem

/** The signed-in player's saved lists: PlayerDirectory. */
typealias PlayerListRegistry = PlayerDirectory
