package app.jalrivik

/**
 * What the player picker offers: players, contacts and player lists (ALL), players and player
 * lists, or players alone.
 */
enum class PickerMode {
    ALL,
    PLAYERS_AND_LISTS_ONLY,
    PLAYERS_ONLY
}
