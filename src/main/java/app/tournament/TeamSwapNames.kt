package app.tournament

/** The dialog that swaps a newly entered team into a vacated pool place (BV_GAME, BV_DID, BV_NEW_TE). */
typealias SwapTeamEntryDialogFragment = TeamSelectFragment
