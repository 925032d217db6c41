package app.jalrivik

/**
 * The signed-in player's connections cache under the name the create flow uses; needsReload is
 * cleared once invites went out.
 */
typealias GamesCache = ConnectionList
