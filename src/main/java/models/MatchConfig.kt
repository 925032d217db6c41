package models

import app.model2.DivisionSettings

/** A pool's match configuration: the settings of each set (Pool.matchSetConfigs). */
typealias MatchConfig = List<DivisionSettings>
