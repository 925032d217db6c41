package app.jalrivik

/** The tournament screens' name for RequestSender, which sends the callable requests. */
typealias TournamentApi = RequestSender
