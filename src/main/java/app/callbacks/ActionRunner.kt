package app.callbacks

import androidx.core.os.bundleOf
import app.model2.Gender
import app.model2.TeamEntry
import app.tournament.DefaultFragment
import app.tournament.ParticipantsSeedingFragment

/**
 * A deferred action, run by invoke. Kind 4 runs a throttled click's action (first the flag, second
 * the clicked view, third the action). Kind 5 opens the team entry dialog for a participant row
 * (first the seeding screen, second the team entry, third whether the entry may be removed).
 */
class ActionRunner(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) {
    fun invoke() {
        when (kind) {
            5 -> {
                val fragment = first as ParticipantsSeedingFragment
                // Same arguments as the add-team dialog of the division menu, with the row's entry
                // and its removal permission.
                val isMens = when (fragment.gender) {
                    null -> null
                    Gender.MENS -> true
                    else -> false
                }
                val dialog = DefaultFragment()
                dialog.arguments = bundleOf(
                    "BV_GAME" to fragment.game,
                    "BV_TEAM_ENTRY" to (second as TeamEntry),
                    "BV_ALLOW_REMOVAL" to (third as Boolean),
                    "BV_SHOW_GENDER_SLCTN" to fragment.isTeamsEnabled(),
                    "BV_FLBCK_GENDER_SLCTN" to isMens,
                    "BV_DID" to fragment.divisionId
                )
                dialog.show(fragment.parentFragmentManager, "te_edit_te")
                fragment.refreshPending = true
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (third as () -> Unit).invoke()
            }
        }
    }
}
