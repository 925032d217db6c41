package app.tournament

// Other names the lists and menus use for screens of this package.
typealias GameUpdateListener = GameListFragment
typealias ManagePlayerFragment = ProfileFragment
typealias GameDetailFragment = EventDetailsFragment
typealias GameDetailFragment2 = TeamRandomizerFragment
typealias GameChatFragment = ChatFragment
typealias Game = app.model2.Event
