package app.jalrivik

/** What changed, as ObserverRegistry tells its listeners. */
enum class ResultEvent {
    BADGES_EARNED,
    CONVO_READ_CHANGE,
    FAVORITES_UPDATED,
    GAME_CHANGE,
    GAME_JOINED,
    GAME_SNAP_UPDATE,
    MEMBERSHIP_CHANGE,
    MSG_READ_CHANGE,
    MY_LISTS_LOADED,
    MY_LIST_CHANGE,
    MY_PLAYER_CHANGE,
    ORG_PROFILE_UPDATE,
    PAYMENT_SHEET_RESULT,
    PLAYED_WITH_UPDATED,
    RECURRING_EVENT_TEMPLATE_CHANGED,
    REFRESH_PROFILE,
    RELOAD_ALL,
    RELOAD_INVITES
}

/** The registry's name for the change kinds. */
typealias ObservedType = ResultEvent
