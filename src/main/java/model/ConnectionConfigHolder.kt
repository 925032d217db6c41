package model

/** A player's settings for another player (mute, block): a PlayerConnection. */
typealias ConnectionConfigHolder = app.model2.PlayerConnection
