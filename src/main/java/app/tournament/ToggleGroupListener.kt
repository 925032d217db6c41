/*
 * Handles button-check changes for several fragments from one class, choosing the behaviour by
 * listenerId and casting owner to the matching fragment type, so a mismatched pair throws
 * ClassCastException. Every branch acts only when a button becomes checked and ignores unchecking.
 * Several branches first test a flag on the fragment, so that checks made from code are ignored.
 * The branches that need the signed-in user build that user's document the same way and do nothing
 * when no one is signed in.
 */
package app.tournament

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import app.auth.AuthSession
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.model2.Gender
import android.view.View

class ToggleGroupListener(val owner: BaseMenuFragment, val listenerId: Int) :
         MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        when(listenerId) {
            0 -> {
                val fragment = owner as GameAttendeesFragment
                // ignoreCheckChange lets the fragment set the toggle itself without starting a
                // load.
                if (isChecked && !fragment.ignoreCheckChange) {
                    val tabState = fragment.getSelectedTabState()
                    // A tab that is already loading keeps its queue. The adapter is still
                    // refreshed, so the table shows the newly selected tab either way.
                    if (!tabState.isBusy) {
                        tabState.queue = ArrayList()
                        tabState.index = 0
                        fragment.loadRowsForTab()
                    }
                    fragment.updateTableAdapter()
                }
            }
            1 -> {
                val fragment = owner as ExploreFragment
                if(isChecked) {
                    if(!fragment.ignoringCheckChanges) {
                        // Title and filter bar are updated for any checked button. Only tab one
                        // and tab two switch refresh layouts and reload.
                        val text = fragment.binding!!.titleView.getText()
                        if (text != null) {
                            fragment.setTitle(text.toString())
                        }
                        fragment.binding!!
                            .filterBar.setVisibility(if (fragment.isCoachingMode()) View.GONE else View.VISIBLE)
                        val tabTwo = checkedId == fragment.binding!!.tabTwoButton.getId()
                        if (checkedId == fragment.getTabOne().getId()) {
                            fragment.getLessonsRefreshLayout()
                                .setVisibility(View.GONE)
                            fragment.getEventsRefreshLayout()
                                .setVisibility(View.VISIBLE)
                            fragment.reload()
                        } else if (tabTwo) {
                            fragment.getLessonsRefreshLayout()
                                .setVisibility(View.VISIBLE)
                            fragment.getEventsRefreshLayout()
                                .setVisibility(View.GONE)
                            fragment.reload()
                        }
                    }
                }
            }
            2 -> {
                val fragment = owner as InvitesFragment
                if(isChecked) {
                    fragment.exitEditMode()
                    fragment.clearMenu()
                    // Games load only when a user is signed in, after edit mode and the menu are
                    // cleared.
                    val currentUserDoc =
                        if (AuthSession.instance().currentUser != null && SignInHelpers.userDocPath != null) {
                            FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
                        } else {
                            null
                        }
                    if (currentUserDoc != null) {
                        fragment.loadGames(currentUserDoc)
                    }
                }
            }
            3 -> {
                val fragment = owner as GameListFragment2
                if(isChecked && !fragment.programmaticCheck) {
                    val currentUserDoc =
                        if (AuthSession.instance().currentUser != null && SignInHelpers.userDocPath != null) {
                            FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
                        } else {
                            null
                        }
                    if (currentUserDoc != null) {
                        // Each tab reuses its list when it already holds games and only queries
                        // when that tab's list is empty.
                        if(!fragment.isTournamentTab() && !fragment.games.isEmpty())
                            fragment.refreshList()
                        else if(fragment.isTournamentTab() && !fragment.tournamentGames.isEmpty())
                            fragment.refreshList()
                        else
                            fragment.loadGames(currentUserDoc)
                    }
                }
            }
            4 -> {
                val fragment = owner as ParticipantsSeedingFragment
                if(isChecked && !fragment.updatingToggle) {
                    // Checking the button whose id matches titleText selects MENS, and any other
                    // button selects WOMENS.
                    fragment.gender = if(fragment.getGenderSelectTab().getCheckedButtonId() == fragment.binding!!.titleText.getId())
                        Gender.MENS
                    else
                        Gender.WOMENS
                    fragment.refreshList(false)
                }
            }
            5 -> {
                val fragment = owner as TeamRandomizerFragment
                val toggleGroup = group!!
                if(isChecked) {
                    // The checked button's child index picks the mode. For example, checking the
                    // third child gives i = 2, so coedMode becomes CoedMode.valuesByIndex[2], or
                    // CoedTeams when that index has no value. Children that are not
                    // MaterialButtons still count toward i.
                    var i = 0
                    while (i < toggleGroup.getChildCount()) {
                        // getChildAt returns null only for an index out of range, which the loop
                        // bound excludes.
                        val child = toggleGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
                        if ((child as? MaterialButton)?.let {
                                it.id == checkedId } ?: false
                            ) {
                            fragment.coedMode = CoedMode.valuesByIndex[i] ?: CoedMode.CoedTeams
                        }
                        ++i
                    }
                }
            }
            else -> {
                // Any listenerId other than 0 to 5 lands here.
                val fragment = owner as PoolMatchesFragment
                if(isChecked) {
                    fragment.onCoedFilterChanged()
                }
            }
        }
    }
}
