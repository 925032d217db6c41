/*
 * Handles a menu item click for one of several screens. The constructor pairs a target object with
 * an actionId, and onMenuItemClick casts the target to the screen type that actionId selects, then
 * runs that screen's action. Several branches pack the screen's edits into a bundle, post it
 * through FragmentResultBus under a fixed key, and call popBackTo(null) on the host when it is a
 * NavigationActivity. Others open a dialog, run a plain function, switch the selected entry, or
 * save notification settings to Firestore. Every branch returns true.
 */
package app.tournament

import android.view.MenuItem
import bundles.BundleUtils
import app.callbacks.ActionListener
import app.ui4.FragmentFactory as PickerDialogFactory
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.firestore.DocumentReference
import app.firestore.ServerTimestamps
import app.firestore.SetOptions
import app.forms.firebaseAuth
import app.fragments.FragmentResultBus
import app.model2.newMessageDialog
import com.kg.torvevik.ui.NotificationsConfigActivity

/**
 * The target must match the type for actionId; for example, actionId 3 needs a
 * BracketAdjusterFragment. A mismatch throws ClassCastException on click, and any actionId other
 * than 0 to 8 falls through to the PoolMatchesFragment branch.
 */
class MenuItemHandler(val target: Any, val actionId: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (actionId) {
            0 -> { // AddMatchToPoolFragment
                val addToPool = target as AddMatchToPoolFragment
                // Both id collections are copied into ArrayLists before going into the bundle.
                val (teamIdsA, teamIdsB) = addToPool.buildTeamPairs()
                val result = BundleUtils.bundleOf(
                    "teamIdsA" to ArrayList(teamIdsA),
                    "teamIdsB" to ArrayList(teamIdsB)
                )
                // The result is posted before popBackTo is called, and popBackTo only runs when
                // the host is a NavigationActivity.
                FragmentResultBus.setFragmentResult(addToPool, "addmatchfrag", result)
                (addToPool.activity as? NavigationActivity)?.popBackTo(null)
                true
            }

            1 -> { // AddTeamFragment
                val addTeam = target as AddTeamFragment
                // The selected names are bundled under the key "playerPaths".
                val selectedPaths = addTeam.selectedNames
                val result = BundleUtils.bundleOf("playerPaths" to selectedPaths)
                FragmentResultBus.setFragmentResult(addTeam, "addteammanuallyfrag", result)
                (addTeam.activity as? NavigationActivity)?.popBackTo(null)
                true
            }

            2 -> { // plain action
                // The function is called with no arguments and its return value is ignored.
                val action = target as Function0<*>
                action.invoke()
                true
            }

            3 -> { // BracketAdjusterFragment
                val adjuster = target as BracketAdjusterFragment
                // Maps each match id to only the sides that have players; matches with neither
                // side filled are left out, so an empty map is posted when no match has players.
                val changes = mutableMapOf<String, Map<String, Any?>>()
                adjuster.bracketMatches.forEach { match ->
                    if (match.teamAHasPlayers() || match.teamBHasPlayers()) {
                        // The inner map is stored before it is filled, and the entries added next
                        // show up through that same object. For example, a match where only team A
                        // has players yields {matchId: {newTeamIdsA: [...]}} with no newTeamIdsB
                        // key.
                        val matchChanges = mutableMapOf<String, Any?>()
                        // A repeated matchId replaces the earlier entry.
                        changes[match.matchId] = matchChanges
                        if (match.teamAHasPlayers()) {
                            matchChanges["newTeamIdsA"] = match.teamA.teamEntryIds
                        }
                        if (match.teamBHasPlayers()) {
                            matchChanges["newTeamIdsB"] = match.teamB.teamEntryIds
                        }
                    }
                }

                val result = BundleUtils.bundleOf("newMatchTeams" to changes)
                FragmentResultBus.setFragmentResult(adjuster, "BracketManualShifterFragmentResult", result)
                (adjuster.activity as? NavigationActivity)?.popBackTo(null)
                true
            }

            4 -> { // ConversationFragment
                val conversation = target as ConversationFragment
                // This branch only shows the confirmation dialog under the tag "chat_leave".
                newMessageDialog("Leave this conversation?", "Yes")
                    .show(conversation.parentFragmentManager, "chat_leave")
                true
            }

            5 -> { // MyPlayerListsFragment
                val lists = target as MyPlayerListsFragment
                EditPlayerListDialog().show(lists.parentFragmentManager, "create_new_list_frag")
                true
            }

            6 -> { // NotificationsConfigActivity
                val activity = target as NotificationsConfigActivity
                // The document stays null unless a user is signed in and SignInHelpers.userDocPath
                // is set; in either case the error is shown and nothing is written.
                var userDoc: DocumentReference? = null
                val user = firebaseAuth.currentUser
                if (user != null && SignInHelpers.userDocPath != null) {
                    userDoc = FirestoreProvider.firestore().document(SignInHelpers.userDocPath!!)
                }
                if (userDoc == null) {
                    activity.showError("Unable to verify account.")
                } else {
                    // Loading is switched on before the write starts; this branch never switches
                    // it off itself.
                    activity.showLoading(true)
                    // Each setting is the current checked state of a switch or chip.
                    // allowInvitesListOn is true only when its switch is on and a list is
                    // selected. Each reminder field holds 60 or 240 when its switch is on, and -1
                    // when it is off.
                    val userMap = hashMapOf<String, Any?>(
                        "muteGameChatsDefault" to activity.getMuteGameChatsSwitch().isChecked,
                        "muteLessonChatsDefault" to activity.getMuteLessonChatsSwitch().isChecked,
                        "minimizeBotChat" to activity.binding.ratedSwitch.isChecked,
                        "remindersOne" to if (activity.binding.remindersOneSwitch.isChecked) 60 else -1,
                        "remindersTwo" to if (activity.binding.remindersTwoSwitch.isChecked) 240 else -1,
                        "allowInvitesAll" to activity.getInvitesFromAllSwitch().isChecked,
                        "allowInvitesPlayedWith" to activity.binding.publicSwitch.isChecked,
                        "allowInvitesListOn" to (activity.getInvitesFromListSwitch().isChecked && activity
                            .selectedListId != null),
                        "dealsAndPromos" to activity.binding.morningSwitch.isChecked,
                        "publicGameNotis" to activity.getNotisOnSwitch().isChecked,
                        "connectionsOnly" to activity.getConnectionsOnlySwitch().isChecked,
                        "lastLoc" to activity.binding.privateSwitch.isChecked,
                        "locOne" to activity.getLocOneSwitch().isChecked,
                        "locTwo" to activity.getLocTwoSwitch().isChecked,
                        "locThree" to activity.getLocThreeSwitch().isChecked,
                        "womens" to activity.binding.tagChip.isChecked,
                        "mens" to activity.binding.skillChip.isChecked,
                        "coed" to activity.binding.secondChip.isChecked,
                        "allGender" to activity.binding.firstChip.isChecked
                    )
                    // With no selected list, the field gets ServerTimestamps.DELETE instead of a
                    // list id.
                    userMap["allowInvitesList"] = activity.selectedListId ?: ServerTimestamps.DELETE
                    // With DMs off the level is 0 regardless of the other switch; with DMs on it
                    // is 2 when only-played-with is checked, otherwise 1.
                    val dmLevel =
                        if (!activity.getDmsAllowSwitch().isChecked) 0 else if (activity.getDmsOnlyPlayedWithSwitch().isChecked) 2 else 1
                    userMap["dmLevel"] = dmLevel
                    userMap["dmOneToOneOnly"] = activity.getDmsOnlyOneToOneSwitch().isChecked
                    // Each location is flattened by locationToMap and merged into the same map;
                    // any key it returns that is already present is overwritten.
                    userMap.putAll(
                        NotificationsConfigActivity.locationToMap(
                            "locOne",
                            activity.getLocationOneButt().location
                        )
                    )
                    userMap.putAll(
                        NotificationsConfigActivity.locationToMap(
                            "locTwo",
                            activity.getLocationTwoButt().location
                        )
                    )
                    userMap.putAll(
                        NotificationsConfigActivity.locationToMap(
                            "locThree",
                            activity.getLocationThreeButt().location
                        )
                    )
                    // In metric mode the slider value is treated as kilometres and divided by
                    // 1.60934, so a slider at 16.0934 stores 10.0; otherwise the value is stored
                    // unchanged.
                    var locationRange = activity.getLocSearchRadiusSlider().getValue().toDouble()
                    if (activity.useMetric) {
                        locationRange /= 1.60934
                    }
                    userMap["locSearchRadius"] = locationRange
                    val allDays = activity.getAllDaysSwitch().isChecked
                    userMap["allDays"] = allDays
                    userMap["monday"] = activity.getMondaySwitch().isChecked
                    userMap["tuesday"] = activity.getTuesdaySwitch().isChecked
                    userMap["wednesday"] = activity.getWednesdaySwitch().isChecked
                    userMap["thursday"] = activity.getThursdaySwitch().isChecked
                    userMap["friday"] = activity.getFridaySwitch().isChecked
                    userMap["saturday"] = activity.getSaturdaySwitch().isChecked
                    userMap["sunday"] = activity.getSundaySwitch().isChecked
                    // Each day's before and after times are converted by timeToMinutes; Saturday
                    // and Sunday read from getSaturdayButton and getSundayButton, unlike the other
                    // days' getters.
                    userMap["mondayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getMondayTimeButton().beforeTimeDate)
                    userMap["mondayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getMondayTimeButton().afterTimeDate)
                    userMap["tuesdayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getTuesdayTimeButton().beforeTimeDate)
                    userMap["tuesdayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getTuesdayTimeButton().afterTimeDate)
                    userMap["wednesdayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getWednesdayTimeButton().beforeTimeDate)
                    userMap["wednesdayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getWednesdayTimeButton().afterTimeDate)
                    userMap["thursdayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getThursdayTimeButton().beforeTimeDate)
                    userMap["thursdayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getThursdayTimeButton().afterTimeDate)
                    userMap["fridayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getFridayTimeButton().beforeTimeDate)
                    userMap["fridayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getFridayTimeButton().afterTimeDate)
                    userMap["saturdayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getSaturdayButton().beforeTimeDate)
                    userMap["saturdayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getSaturdayButton().afterTimeDate)
                    userMap["sundayBeforeTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getSundayButton().beforeTimeDate)
                    userMap["sundayAfterTimeMinutes"] =
                        NotificationsConfigActivity.timeToMinutes(activity.getSundayButton().afterTimeDate)
                    // The settings go to the xtns collection under the user document's id, not to
                    // the user document itself. MERGE writes only the fields in the map and leaves
                    // the document's other fields as they are.
                    FirestoreProvider.firestore().document("xtns/" + userDoc.id)
                        .set(userMap, SetOptions.MERGE).addOnFailureListener(
                            NotificationsFailureListener(
                                activity,
                                0
                            )
                        ).addOnSuccessListener(
                            ActionListener(
                                NotificationsConfigCallback(activity, 2), 27
                            )
                        )
                }
                // Returns as soon as the write has started; its outcome is reported only through
                // the two listeners.
                true
            }

            7 -> { // ReorderableListFragment
                val reorder = target as ReorderableListFragment
                // The screen is popped in both cases, but a "tableEdit" result is only posted once
                // a row was moved or removed.
                if (reorder.dataLoaded) {
                    // The table tag travels with the new item order.
                    val result = BundleUtils.bundleOf(
                        "tag" to reorder.tableTag,
                        "newItemIds" to reorder.itemIds
                    )
                    FragmentResultBus.setFragmentResult(reorder, "tableEdit", result)
                    (reorder.activity as? NavigationActivity)?.popBackTo(null)
                } else {
                    (reorder.activity as? NavigationActivity)?.popBackTo(null)
                }
                true
            }

            8 -> { // EntrySwitchFragment: switch to the other of the first two entries
                val entrySwitch = target as EntrySwitchFragment
                // A missing division gives an empty list, which the size check then skips.
                val entries = entrySwitch.getDivisionData()?.entries ?: emptyList()
                if (entries.size >= 2) {
                    // For example, with entries [a, b], a current id of a selects b, while b or
                    // any other id selects a.
                    entrySwitch.selectEntry(
                        (if (entrySwitch.currentId == entries[0].id) entries[1] else entries[0]).id
                    )
                }
                true
            }

            else -> { // PoolMatchesFragment
                val poolMatches = target as PoolMatchesFragment
                // "nofilter" stands for no filter only inside the picker; searchText itself never
                // stores it.
                val currentFilter = poolMatches.searchText ?: "nofilter"
                val dialog = PickerDialogFactory.newItemPickerDialog(
                    emptyList(), emptyList(), currentFilter,
                    "Filter Matches", "Show only the matches for:", { result: MutableMap<String, String?> ->
                        val newFilter = result.values.stream().findFirst().orElse(null as String?)
                        // Both null and "nofilter" clear the filter, so picking that item shows
                        // all matches again.
                        poolMatches.searchText = newFilter.takeIf { it != null && it != "nofilter" }
                        poolMatches.notifyDataChanged()
                    })
                // The icon is shown only when a filter is already active.
                dialog.showIcon = poolMatches.searchText != null
                // Without division data the dialog still opens, with no items.
                poolMatches.divisionData?.let { data ->
                    val teamPaths = poolMatches.pool.second.map { num ->
                        FirestoreProvider.teamPath(num.toInt())
                    }
                    // Team paths are built from the numbers in pool.second. The callback refreshes
                    // the list and then adds the loaded match ids to the dialog, which may already
                    // be showing.
                    data.findMatchesForTeamEntries(teamPaths, false, { _ ->
                        poolMatches.notifyDataChanged()
                        val matchIds = poolMatches.getMatchData()?.ids ?: emptyList<String>()
                        dialog.addItems(matchIds, emptyList())
                    })
                }
                dialog.show(poolMatches.parentFragmentManager, "tp_fltr_select")
                true
            }
        }
    }
}
