package app.tournament

import androidx.fragment.app.Fragment
import app.model2.TournamentData

/** A screen showing one team entry of a division at a time; the menu switches between entries. */
abstract class EntrySwitchFragment : Fragment() {
    /** The id of the entry shown now (null: none). */
    abstract val currentId: Int?

    /** The division whose entries are switched between (null: not loaded). */
    abstract fun getDivisionData(): TournamentData?

    /** Shows the entry with [id]. */
    abstract fun selectEntry(id: Int)
}
