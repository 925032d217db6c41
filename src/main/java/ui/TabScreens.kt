package ui

// The names MainActivity uses for the tab roots and the screens it reopens from notifications.
typealias MyGamesFragment = app.tournament.GameListFragment2
typealias PlayerFragment = app.tournament.ProfileFragment
typealias CreateGameFragment = app.tournament.GameCreator
typealias GameDetailsFragment = app.tournament.EventDetailsFragment
typealias GameChatFragment = app.tournament.ChatFragment
typealias ChatFragment = app.tournament.EventChatFragment
typealias PoolPlayFragment = app.tournament.TournamentPoolsFragment
typealias BracketFragment = app.tournament.BracketFragment
typealias OpenGameDialogFragment = app.tournament.OpenGameDialogFragment
