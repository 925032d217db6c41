package app.tournament

// Other names the lists and menus use for screens of this package.
typealias GameUpdateListener = GameListFragment
typealias ManagePlayerFragment = ProfileFragment
typealias GameDetailFragment = EventDetailsFragment
typealias GameDetailFragment2 = TeamRandomizerFragment
typealias GameChatFragment = ChatFragment
typealias Game = app.model2.Event

/** The fee-date step reached through GameDatePickerListener. */
typealias GameScheduleFragment = FutureEntryFragment

/** A row of an event list: the loader of one event. */
typealias GameDisplay = GameLoadTask
typealias BaseViewHolder = app.jalrivik.BaseViewHolder
typealias MatchConfigDialog = MatchConfigDialogFragment
typealias BracketPlay = app.model2.BracketPlay
typealias SortType = app.model2.SortType
