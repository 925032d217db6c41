package app.tournament

/** The roster's join/edit-attendee dialog (AttendeeRemoveFragment is one); BV_GAME and, to edit, BV_ATTDEE. */
typealias GamePlayerFragment = AttendeeFragment
