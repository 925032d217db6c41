package app.tournament

/** The roster row actions under the names RosterAdapter uses: a row's player action (modes as in ActionClickHandler). */
typealias InviteAction = ActionClickHandler

/** An attendee row's action: 0 edits the attendance, 1 opens the removal dialog. */
typealias StatsAction = ToggleClickListener
