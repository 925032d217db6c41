/*
 * Handles clicks for many unrelated views in one listener, choosing a branch by the integer kind
 * given at construction and casting primary and secondary to the types that branch expects. Kind
 * values 0 through 28 each have their own branch, and any other value goes to the seeding team-row
 * branch at the end. The code that creates a dispatcher must pair each kind with objects of the
 * matching types, or the cast in onClick throws ClassCastException. Branches update selection
 * state held by adapters and fragments, push new fragments with argument bundles, start Firebase
 * callable or Places fetch tasks, or rearrange views. The dispatcher keeps no state of its own
 * beyond the three constructor values.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.listeners

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.emojipicker.EmojiView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SignInHelpers
import com.firebase.ui.auth.ui.email.EmailLinkFragment as EmailFlowHolder
import com.firebase.ui.auth.ui.email.TroubleSigningInFragment
import bundles.BundleUtils
import app.ui2.UiCallbackHandler as LoadCallback
import challenge.PaymentEvents
import com.firebase.ui.auth.ui.email.EmailActivity
import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.kg.torvevik.MainActivity
import com.kg.torvevik.MessageDisplay
import com.kg.torvevik.ui.LocationPickerActivity
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import com.stripe.android.view.PaymentMethodsActivity
import app.jalrivik.PlayerGroupItem as GroupItem
import app.jalrivik.ListItemHolder as PositionViewHolder
import app.jalrivik.PlayerInviteAdapter as RecipientSearchController
import app.jalrivik.PlayerKey as SearchItem
import app.jalrivik.PlayerViewHolder as SearchItemViewHolder
import components.SharedListLoader
import app.listeners.ConversationTaskListener
import app.firebase.FirestoreProvider
import emoji.EmojiPickerHolder
import app.clicks.SkinToneVariantPicker
import app.util.FailureHandler
import app.fragments.FragmentResultBus as DordeVikUtils
import io.ktor.utils.io.internal.p_2
import app.model2.PlayerList
import app.model2.PlayerProfile as PlayerSummary
import app.model2.TeamEntry
import app.events.ui.OrganizationFragment
import app.forms.getAuth
import com.stripe.android.view.PaymentMethodsAdapter as PaymentMethodListAdapter
import com.stripe.android.view.PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder
import paymentlists.SelectableAdapter
import com.stripe.android.view.ShippingMethodAdapter.ShippingMethodViewHolder as SelectableItemViewHolder
import com.stripe.android.view.ShippingMethodAdapter as SelectableListAdapter
import com.stripe.android.model.PaymentMethod as PaymentMethodItem
import app.tournament.ActionLambda
import app.tournament.TeamInviteFragment as ChangeTeamDialog
import app.tournament.PlayerViewHolder3 as ChoiceRowViewHolder
import app.tournament.GroupHeaderView as CollapsedMessagesView
import app.tournament.ConnectionsFragment
import app.tournament.EventChatFragment as ConversationFragment
import app.tournament.MemberListFragment as ConversationListFragment
import screens.GameDetailsFragment
import app.tournament.GameAttendeesFragment as GameRosterFragment
import app.tournament.AddMatchToPoolFragment as IdSelectionFragment
import app.tournament.ManagePlayerListFragment as ListDetailFragment
import app.tournament.GameInfoHolder as ListRowViewHolder
import app.tournament.GameListFragment2 as ListsFragment
import app.tournament.LocationDetailFragment as LocationDetailsFragment
import app.tournament.BadgeViewHolder as LocationPickerRowViewHolder
import app.tournament.ListItemHolder as LocationRowViewHolder
import screens.MapSearchCallback
import app.tournament.ExploreFragment as MapSearchFragment
import app.tournament.MessageDialogFragment
import app.tournament.PlayerViewHolder6 as MyListRowViewHolder
import app.tournament.MyPlayerListsFragment as MyListsFragment
import app.tournament.AddTeamFragment as NameSelectionFragment
import app.tournament.NavigationActivity
import screens.OrganizationItem
import app.tournament.PlayerRowViewHolder
import app.tournament.PlayerViewHolder5
import screens.PlayerViewFragment
import app.tournament.AttendeeViewHolder as RosterRowViewHolder
import screens.RosterUpdateListener
import app.tournament.GameListFragment as RowListFragment
import app.tournament.PlayerRowViewHolder as SearchMatchViewHolder
import screens.SeedEditType
import screens.SeedingFragment
import app.tournament.TeamChangeDialogFragment as TeamMembersFragment
import app.tournament.PlayerGroup as TeamPlayerList
import app.tournament.GameViewHolder as TeamRowViewHolder
import screens.TeamStatus
import app.tournament.TournamentListAdapter as TeamsAdapter
import app.callbacks.ActionListener

/**
 * Click listener shared by many views; [kind] selects the handler and
 * [primary] / [secondary] carry the objects that handler works on.
 */
class ClickDispatcher(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?
) : View.OnClickListener {
    /**
     * Each branch reads only kind, primary, secondary and, for emoji picks, the clicked view v
     * itself; nothing is returned, so every effect goes to the objects passed in.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Payment challenge button: it is made unclickable first, so later taps on it are not
            // delivered as clicks, and then PaymentEvents is passed through activity.t().
            0 -> {
                val activity = secondary as ChallengeActivity
                val target = primary as ThreeDS2Button
                target.setClickable(false)
                activity.t().a(PaymentEvents)
            }
            // Skin-tone picker toggle: flips showLeft and lays the rows out again before
            // rebuilding the variant views, so the rebuild reflects the new side.
            1 -> {
                val picker = primary as SkinToneVariantPicker
                picker.showLeft = !picker.showLeft
                picker.layoutRows()
                var tempLeft = 1
                val total = picker.variantCount() - 1
                // Removes variantCount() - 1 children starting at index 1, so the child at index 0
                // stays; with 6 variants, children 1 through 5 are removed before refreshVariants
                // adds them back.
                picker.container.removeViews(tempLeft, total)
                picker.refreshVariants()
                // The text is read from a string resource through the picker's context and
                // announced on the secondary image view for accessibility users.
                val message = picker.context.getString(2131951704)
                (secondary as AppCompatImageView).announceForAccessibility(message)
            }
            // Emoji or variant pick: v must be an EmojiView, because its emoji text is what gets
            // reported and remembered.
            2 -> {
                val holder = primary as EmojiPickerHolder
                val clickedView = secondary as View
                val emoji = (v as EmojiView).emoji.toString()
                // Both callbacks receive the holder as their first argument; the second callback
                // gets the item built from the picked emoji.
                holder.onEmojiPicked.invoke(holder, emoji)
                val variants = EmojiPickerHolder.makeItem(emoji)
                holder.onItemChanged.invoke(holder, variants)

                val info = holder.emojiViewItem
                // The first entry of the item's variants is treated as the base emoji that sticky
                // choices are keyed by.
                val baseEmoji = info.variants[0] as String

                val binding = holder.variantStore
                val keyedValue = binding.stickyVariants
                val store = keyedValue.value as MutableMap<String, String>
                // Picking the base emoji itself clears any remembered variant, and picking any
                // other variant records it for that base. So for a base X, choosing variant Y
                // stores X→Y, and choosing X later removes the X entry.
                if (baseEmoji == emoji) {
                    store.remove(baseEmoji)
                } else {
                    store[baseEmoji] = emoji
                }
                val pref = binding.preferences
                // Joins the string form of each map entry with "|" so that the whole map is stored
                // as one preference string.
                val flattened = store.entries.joinToString("|")
                // commit() writes the preference synchronously on this thread; its boolean result
                // is not checked.
                pref.edit().putString("pref_key_sticky_variant", flattened).commit()

                val popupController = holder.emojiPickerPopupViewController
                val popup = popupController.popupWindow
                // The popup is dismissed only while it is showing, so clicks made outside an open
                // popup leave it alone.
                if (popup.isShowing) {
                    popup.dismiss()
                }
                // Sends an accessibility event of the given type from the clicked view once the
                // pick has been handled.
                clickedView.sendAccessibilityEvent(128)
            }
            // Sign-in help: opens TroubleSigningInFragment for the email address passed as
            // secondary, which goes in the "extra_email" argument.
            3 -> {
                val holder = primary as EmailFlowHolder
                val activity = holder.host as EmailActivity
                val trouble = TroubleSigningInFragment()
                val args = Bundle()
                args.putString("extra_email", secondary as String)
                trouble.arguments = args
                // The fragment, its tag and two true flags are handed to activity.x; the host must
                // be an EmailActivity or the cast fails.
                activity.x(trouble, "TroubleSigningInFragment", true, true)
            }
            // Forwards to prompt.c.g with prompt.t().b, the prompt itself and the secondary
            // string.
            4 -> {
                val prompt = primary as WelcomeBackIdpPrompt
                prompt.c.g(
                    prompt.t().b,
                    prompt,
                    secondary as String
                )
            }
            // Single-choice list: -1 in selectedPosition means no row is selected yet.
            5 -> {
                val parent = primary as SelectableAdapter
                val holder = secondary as RecyclerView.ViewHolder
                val pos = holder.bindingAdapterPosition
                // A tap on the row that is already selected changes nothing. Otherwise the old row
                // (if any) and the new row are redrawn and onItemSelected is told the new
                // position. For example, with row 2 selected, a tap on row 5 redraws rows 2 and 5
                // and reports 5.
                if (pos != parent.selectedPosition) {
                    if (parent.selectedPosition != -1) {
                        parent.notifyItemChanged(parent.selectedPosition)
                    }
                    parent.notifyItemChanged(pos)
                    parent.onItemSelected.invoke(pos)
                }
                // Assigned after the checks above, so the comparison uses the previous selection.
                parent.selectedPosition = pos
            }
            // Payment method list: the selected row is found by id, not stored as an index.
            6 -> {
                val adapter = primary as PaymentMethodListAdapter
                val base = secondary as PaymentMethodViewHolder
                val position = base.bindingAdapterPosition
                val list = adapter.paymentMethods
                var selectedIndex = -1
                // Linear search for the row whose id equals selectedPaymentMethodId; selectedIndex
                // stays -1 when no row matches, for example when nothing is selected.
                for (i in list.indices) {
                    val item = list[i] as PaymentMethodItem
                    if (item.id == adapter.selectedPaymentMethodId) {
                        selectedIndex = i
                        break
                    }
                }
                // When a different row is tapped, the old row is redrawn and the selected id moves
                // to the tapped item; getOrNull gives a null id when the position is outside the
                // list. For example, with ids [a, b, c], b selected and index 2 tapped, row 1 is
                // redrawn and c becomes selected.
                if (selectedIndex != position) {
                    adapter.notifyItemChanged(selectedIndex)
                    val item = list.getOrNull(position) as PaymentMethodItem?
                    adapter.selectedPaymentMethodId = item?.id
                }
                // The tapped row is redrawn in every case, including a repeated tap on the
                // selected row.
                adapter.notifyItemChanged(position)
                val listener = adapter.listener
                // Only when a listener is set is the tapped method passed on through the host
                // PaymentMethodsActivity's u().e.
                if (listener != null) {
                    val item = adapter.getPaymentMethodAt(position)
                    val activity = listener.host as PaymentMethodsActivity
                    activity.u().e.setTappedPaymentMethod(item)
                }
            }
            // Shipping method list: only sets selectedIndex to the tapped row; any redraw depends
            // on that property's setter.
            7 -> {
                val factory = primary as SelectableListAdapter
                val holder = secondary as SelectableItemViewHolder
                factory.selectedIndex = holder.bindingAdapterPosition
            }
            // Invite recipient row: each tap toggles whether the row's player or group is in the
            // invite selection.
            8 -> {
                val adapter = primary as RecipientSearchController
                val holder = secondary as SearchItemViewHolder
                val position = holder.position
                // -1 means the holder is not bound to a row, so the tap is ignored.
                if (position != -1) {
                    val node: SearchItem? = adapter.itemAt(position)
                    // Rows with no item, and rows the adapter reports as disabled, ignore taps.
                    if (node != null && !adapter.isDisabled(node)) {
                        // The state before the tap decides the path: unselected rows are added and
                        // selected rows are removed. The invite label is shown only when the row
                        // ends up unselected.
                        val isSelected = adapter.isSelected(node.getKey())
                        holder.setInviteVisible(!isSelected)

                        val selected = adapter.contactItems
                        val chipGroup = adapter.searchInput
                        if (!isSelected) {
                            selected.add(node)
                            val nodeId = node.getKey()
                            // A directly chosen entry is recorded with its own key as the source.
                            adapter.addInvitedPhone(nodeId, nodeId)
                            if (node is GroupItem) {
                                val members = node.players.playerPaths as List<String>
                                for (member in members) {
                                    // Each group member is recorded with the group key as its
                                    // source, unless the member is already invited by path or is
                                    // already one of the adapter's players.
                                    if (!adapter.invitedPaths.contains(member) && !adapter.players.contains(member)) {
                                        adapter.addInvitedPhone(member, nodeId)
                                    }
                                }
                                // refreshGroupMembers runs here only when hasSelection() is false
                                // after the group was added.
                                if (!adapter.hasSelection()) {
                                    adapter.refreshGroupMembers()
                                }
                            }
                            adapter.refreshCountAndEnable()
                            // Once anything is selected, the search text and hint are cleared, the
                            // search is collapsed and the list scrolls back to its first row.
                            if (adapter.hasSelection()) {
                                chipGroup.setText("")
                                chipGroup.setHint("")
                                adapter.setSearchCollapsed(true)
                                val listener = adapter.recyclerView
                                listener?.scrollToPosition(0)
                            }
                        } else {
                            // Read before the removal, so the hint further down is restored only
                            // when this tap removed the last selection.
                            val hadSelection = adapter.hasSelection()
                            selected.remove(node)
                            val idKey = node.getKey()
                            // Removes the entry stored under the removed item's own key.
                            adapter.invitedPhonesByPath.remove(idKey)
                            if (node is GroupItem) {
                                val members = node.players.playerPaths as List<String>
                                for (member in members) {
                                    // Drop this group as a source of the member.
                                    (adapter.invitedPhonesByPath[member] as MutableList<String>?)?.let { sources ->
                                        sources.removeAll { it == idKey }
                                    }
                                }
                                // Group members are refreshed after a group is removed, because
                                // its members may have lost their only source.
                                adapter.refreshGroupMembers()
                            } else {
                                // For a single player, group members are refreshed at most once,
                                // and only if a group that is still selected lists that player's
                                // path.
                                val chipId = node.usernameKey.path as String?
                                if (chipId != null) {
                                    // Refresh once if a still-selected group contains this member.
                                    for (chip in selected) {
                                        val multi = chip as? GroupItem
                                        if (multi != null && multi.players.playerPaths.contains(chipId)) {
                                            adapter.refreshGroupMembers()
                                            break
                                        }
                                    }
                                }
                            }
                            adapter.refreshCountAndEnable()
                            // The search hint comes back only on the change from some selection to
                            // none.
                            if (hadSelection && !adapter.hasSelection()) {
                                chipGroup.setHint("Search by name or @username")
                            }
                            // A player who can be messaged gets a reset row. One who was already
                            // texted gets a dimmed "already texted" status at 0.6 alpha instead of
                            // the invite label. Any other row keeps the state set above.
                            if (adapter.canMessage(node)) {
                                holder.reset()
                            } else if (adapter.isAlreadyTexted(node)) {
                                holder.inviteLabel.setVisibility(View.GONE)
                                val status = holder.statusLabel
                                status.setText("already\ntexted")
                                status.setVisibility(View.VISIBLE)
                                status.setAlpha(0.6f)
                            }
                        }
                    }
                }
            }
            // Team entry id picker: moves the tapped id from the choices list to the selected
            // list.
            9 -> {
                val adapter = primary as IdSelectionFragment
                val holder = secondary as ChoiceRowViewHolder
                val state = adapter.selectedTeamEntryIds
                // Adds nothing once maxSelection() is reached, or for a row position outside the
                // choices.
                if (state.size < adapter.getMaxTeams() && holder.position >= 0 && holder.position < adapter.teamEntryIdChoices.size) {
                    // removeAt takes the id out of the choices, so the same id can't be picked
                    // twice. For example, with choices [7, 9, 12], a tap on row 1 moves 9 and
                    // leaves [7, 12].
                    val gid = adapter.teamEntryIdChoices.removeAt(holder.position) as Number
                    // Stored elements are read as Number and added as Int.
                    state.add(gid.toInt())
                    adapter.updateUi()
                }
            }
            // Name picker: moves the tapped player id from playerIds to selectedNames, and then
            // refreshes availability before updating the views.
            10 -> {
                val adapter = primary as NameSelectionFragment
                val holder = secondary as ChoiceRowViewHolder
                // Only acts when the row position is a valid index into the names.
                if (holder.position >= 0 && holder.position < adapter.playerIds.size) {
                    val did = adapter.playerIds.removeAt(holder.position) as String
                    adapter.selectedNames.add(did)
                    adapter.refreshAvailability()
                    adapter.updateViews()
                }
            }
            // Connection row: opens the player's profile, passing the path under BV_PPFVIEW and
            // the name under BV_PTITTY.
            11 -> {
                val subscreen = primary as ConnectionsFragment
                val pref = secondary as PlayerViewHolder5
                // The raw holder position is passed to getPlayerAt without a range check here.
                val arg = subscreen.getPlayerAt(pref.position)

                val playerPath = arg.path
                val playerTitle = arg.name
                val newFrag = PlayerViewFragment()
                val bundle = BundleUtils.bundleOf(Pair("BV_PPFVIEW", playerPath), Pair("BV_PTITTY", playerTitle))
                newFrag.arguments = bundle
                val main = subscreen.activity as MainActivity
                main.pushFragment(newFrag)
            }
            // Connect button: sends a connect request from the signed-in player to the player in
            // secondary.
            12 -> {
                val subscreen = primary as ConnectionsFragment
                val addresseeModel = secondary as PlayerSummary
                // The sender document exists only when a Firebase user is signed in and a current
                // player path is known; without both, the tap does nothing.
                val senderDoc = if (getAuth().currentUser != null && SignInHelpers.currentPlayerPath != null) {
                    FirestoreProvider.firestore().b(SignInHelpers.currentPlayerPath!!)
                } else null
                if (senderDoc != null) {
                    // The empty and progress views are shown before the call starts; hiding them
                    // is left to the continuation.
                    subscreen.binding!!.emptyView.visibility = View.VISIBLE
                    subscreen.binding!!.progressView.visibility = View.VISIBLE
                    val functions = p_2.B()
                    // The request carries the other player's path, the sender's path and connect =
                    // true.
                    val paramPairs = arrayOf(
                        Pair("otherPlayerPath", addresseeModel.path),
                        Pair("playerPath", senderDoc.path()),
                        Pair("connect", true)
                    )
                    // Calls the callable function by name and continues with
                    // ConversationTaskListener, which receives the fragment and the addressee.
                    functions.callable("connections-addRemoveConnection")
                        .call(hashMapOf(*paramPairs))
                        .continueWith(ConversationTaskListener(16, subscreen, addresseeModel))
                }
            }
            // Location detail: the "closed" = true result is posted under the "dlocFrag" key
            // before the player profile for secondary's path is opened.
            13 -> {
                val caller = primary as LocationDetailsFragment
                val playerPath = secondary as String
                val argsPair = arrayOf(Pair("closed", true))
                DordeVikUtils.sendResult(caller, "dlocFrag", BundleUtils.bundleOf(*argsPair))
                (caller.activity as? MainActivity)?.openPlayerProfile(playerPath)
            }
            // Roster row: the adapter position includes header rows, so it is mapped to a player
            // index for the selected tab first.
            14 -> {
                val adapter = primary as GameRosterFragment
                val holder = secondary as RosterRowViewHolder
                val state = adapter.getSelectedTabState()
                val idx = GameRosterFragment.adjustIndexForHeaders(holder.position, state)
                val list = state.players
                // Indices outside the tab's players list, such as those of header rows, open
                // nothing.
                if (idx >= 0 && idx < list.size) {
                    val selected = list[idx] as PlayerSummary
                    val playerPath = selected.path
                    val playerTitle = selected.name
                    val newFrag = PlayerViewFragment()
                    val bundle = BundleUtils.bundleOf(Pair("BV_PPFVIEW", playerPath), Pair("BV_PTITTY", playerTitle))
                    newFrag.arguments = bundle
                    val main = adapter.activity as MainActivity
                    main.pushFragment(newFrag)
                }
            }
            // Map search result row: positions after the gamesPlaceholder rows index into
            // placesPlaceholder. For example, with 3 games, position 5 maps to result 2.
            15 -> {
                val subFrag = primary as MapSearchFragment
                val holder = secondary as SearchMatchViewHolder
                val offset = subFrag.gamesPlaceholder.size
                val relIndex = holder.position - offset
                val searchList = subFrag.placesPlaceholder
                if (relIndex >= 0 && relIndex < searchList.size) {
                    // Map mode is switched off before the organization or player screen is pushed.
                    subFrag.setMapMode(false)
                    val match = searchList[relIndex]
                    val isOrg = match.org
                    val docId = match.objectID
                    // org is nullable, so only true opens an organization; false or null opens a
                    // player profile under players/ with the result's objectID.
                    if (isOrg == true) {
                        val orgFrag = OrganizationFragment()
                        val refPath = "organizations/$docId"
                        orgFrag.arguments = BundleUtils.bundleOf(Pair("BV_ORGDOCPATH", refPath))
                        (subFrag.activity as? NavigationActivity)?.pushFragment(orgFrag)
                    } else {
                        val playerFrag = PlayerViewFragment()
                        val path = "players/$docId"
                        playerFrag.arguments = BundleUtils.bundleOf(Pair("BV_PPFVIEW", path), Pair("BV_PTITTY", match.name))
                        (subFrag.activity as? NavigationActivity)?.pushFragment(playerFrag)
                    }
                }
            }
            // Location row: the list shows gamesPlaceholder first, then placesPlaceholder, then
            // searchResults, and the position decides which group was tapped.
            16 -> {
                val subFrag = primary as MapSearchFragment
                val holder = secondary as LocationRowViewHolder
                val listIndex = holder.position
                if (listIndex >= 0) {
                    val upcoming = subFrag.gamesPlaceholder
                    if (listIndex < upcoming.size) {
                        // Game rows enter map mode, clear search focus and select the hit. They
                        // expand the map if it is collapsed, then select the hit again after the
                        // size toggle.
                        subFrag.setMapMode(true)
                        subFrag.clearSearchFocus()
                        val addr = upcoming[holder.position]
                        val coordinator = subFrag.mapCoordinator
                        coordinator.selectHit(addr)
                        if (!subFrag.mapExpanded) {
                            subFrag.toggleMapSize()
                        }
                        val coord2 = subFrag.mapCoordinator
                        coord2.selectHit(addr)
                    } else {
                        // Search results start after both games and places. For example, with 2
                        // games and 3 places, position 7 maps to result 2; positions that fall on
                        // places rows do nothing here.
                        val threshold = upcoming.size + subFrag.placesPlaceholder.size
                        val relIndex = holder.position - threshold
                        val list = subFrag.searchResults
                        if (relIndex >= 0 && relIndex < list.size) {
                            subFrag.setMapMode(true)
                            subFrag.clearSearchFocus()
                            // Unlike game rows, a search result collapses the map when it is
                            // expanded.
                            if (subFrag.mapExpanded) {
                                subFrag.toggleMapSize()
                            }
                            // The session token is used by this one fetch and then cleared, so a
                            // later fetch does not reuse it.
                            val tokenToUse = subFrag.sessionToken
                            subFrag.sessionToken = null
                            val info = list[relIndex]
                            // Only address, display name, location and address components are
                            // requested for the place.
                            val fields = listOf(
                                Place.Field.FORMATTED_ADDRESS,
                                Place.Field.DISPLAY_NAME,
                                Place.Field.LOCATION,
                                Place.Field.ADDRESS_COMPONENTS
                            )
                            val req = FetchPlaceRequest.builder(info.placeId, fields)
                                .setSessionToken(tokenToUse)
                                .build()
                            // placesClient must be non-null here, or !! throws.
                            val client = subFrag.placesClient!!
                            val futurePlace = client.fetchPlace(req) as Task<*>
                            val addrConsumer = MapSearchCallback(subFrag, 1)
                            // The fetched place goes to a MapSearchCallback on this fragment, and
                            // failures go to FailureHandler.
                            futurePlace.addOnSuccessListener(ActionListener(addrConsumer, 19))
                                .addOnFailureListener(FailureHandler(9))
                        }
                    }
                }
            }
            // Game detail roster link: the roster listener is set directly on the new fragment
            // rather than passed in the bundle, and the game goes under BV_GAME.
            17 -> {
                val listener = primary as RosterUpdateListener
                val host = secondary as GameDetailsFragment
                val game = host.game
                val nextFrag = GameRosterFragment()
                nextFrag.rosterListener = listener
                val bundle = BundleUtils.bundleOf(Pair("BV_GAME", game))
                nextFrag.arguments = bundle
                (host.activity as? MainActivity)?.pushFragment(nextFrag)
            }
            // Seeding link: secondary is a nullable division id, passed under BV_DID along with
            // the game.
            18 -> {
                val holder = primary as GameDetailsFragment
                val gameDoc = holder.game
                val target = SeedingFragment()
                val did = secondary as Int?
                val editMode = if (gameDoc.isSeedingLocked(did)) SeedEditType.None else SeedEditType.FullEdit
                val bundle = BundleUtils.bundleOf(
                    Pair("BV_GAME", gameDoc),
                    Pair("BV_DID", did),
                    Pair("BV_SEED_EDIT_TYPE", editMode.code)
                )
                target.arguments = bundle
                (holder.activity as? NavigationActivity)?.pushFragment(target)
            }
            // Player row in game details: opens the profile for the PlayerSummary in primary; the
            // host's activity must be a MainActivity.
            19 -> {
                val host = secondary as GameDetailsFragment
                val paths = primary as PlayerSummary
                val playerPath = paths.path
                val playerTitle = paths.name
                val newFrag = PlayerViewFragment()
                val bundle = BundleUtils.bundleOf(Pair("BV_PPFVIEW", playerPath), Pair("BV_PTITTY", playerTitle))
                newFrag.arguments = bundle
                (host.activity as MainActivity).pushFragment(newFrag)
            }
            // Organization link in game details: opens the organization by its document path under
            // BV_ORGDOCPATH.
            20 -> {
                val orgRef = primary as OrganizationItem
                val host = secondary as GameDetailsFragment
                val refPath = orgRef.organization.path
                val orgFrag = OrganizationFragment()
                val bundle = BundleUtils.bundleOf(Pair("BV_ORGDOCPATH", refPath))
                orgFrag.arguments = bundle
                (host.activity as? NavigationActivity)?.pushFragment(orgFrag)
            }
            // Game list row: handling is passed to the fragment's onGameClicked with the holder.
            21 -> {
                val p = primary as RowListFragment
                p.onGameClicked(secondary as app.jalrivik.ListItemHolder)
            }
            // Location picker row: locationHits come first and predictions follow; -1 means the
            // holder is unbound.
            22 -> {
                val holder = primary as LocationPickerActivity
                val select = secondary as LocationPickerRowViewHolder
                val idx = select.position
                if (idx != -1) {
                    val list = holder.locationHits
                    if (idx < list.size) {
                        holder.addressField.clearFocus()
                        val coordItem = list[select.position]
                        val coordinator = holder.mapCoordinator
                        coordinator.selectHit(coordItem)
                        // The keyboard is hidden using the address field's window token; nothing
                        // happens if the service is not an InputMethodManager.
                        val imm = holder.getSystemService("input_method") as? InputMethodManager
                        imm?.hideSoftInputFromWindow(holder.addressField.windowToken, 0)
                    } else {
                        val listSize = list.size
                        // Prediction index is the position minus the hit count. For example, with
                        // 4 hits, position 6 maps to prediction 2; values out of range do nothing.
                        val relIdx = idx - listSize
                        val listB = holder.predictions
                        if (relIdx >= 0 && relIdx < listB.size) {
                            holder.addressField.clearFocus()
                            // As with map search, the session token is used by this one request
                            // and then cleared.
                            val tokenToUse = holder.sessionToken
                            holder.sessionToken = null
                            val info = listB[relIdx]
                            val propsList = listOf(
                                Place.Field.FORMATTED_ADDRESS,
                                Place.Field.DISPLAY_NAME,
                                Place.Field.LOCATION,
                                Place.Field.ADDRESS_COMPONENTS
                            )
                            val req = FetchPlaceRequest.builder(info.placeId, propsList)
                                .setSessionToken(tokenToUse)
                                .build()
                            val clientB = holder.placesClient
                            val futurePlace = clientB.fetchPlace(req) as Task<*>
                            // The fetched place goes back to the activity through ActionLambda,
                            // and failures go to FailureHandler.
                            val actionHandler = ActionLambda(holder, 8)
                            futurePlace.addOnSuccessListener(ActionListener(actionHandler, 25))
                                .addOnFailureListener(FailureHandler(10))
                        }
                    }
                }
            }
            // Collapsed message group: replaces the collapsed view with the message displays of
            // the group's players.
            23 -> {
                val container = primary as ConversationFragment
                val view = secondary as CollapsedMessagesView
                val msg = view.group
                if (msg != null) {
                    val parentLayout = container.stackView
                    // The displays are inserted at the collapsed view's own index, in list order.
                    // For example, with the view at index 4 and ids [a, b, c] where only a and c
                    // have displays, a goes to 4 and c to 5, and the collapsed view moves to 6.
                    var pos = parentLayout.indexOfChild(view)
                    if (pos != -1) {
                        val textList = msg.players as ArrayList<String>
                        for (text in textList) {
                            val msgView: MessageDisplay? = container.messageDisplays.get(text) as MessageDisplay?
                            if (msgView != null) {
                                parentLayout.addView(msgView, pos)
                                // Counts up only for views that were added.
                                pos++
                            }
                        }
                    }
                    // The collapsed view is removed whenever the group is non-null, even when it
                    // was not found in the stack.
                    container.stackView.removeView(view)
                }
            }
            // Game list row: handling is passed to this fragment's onGameClicked with the holder.
            24 -> {
                val intentFrag = primary as ListsFragment
                val intentHolder = secondary as ListRowViewHolder
                intentFrag.onGameClicked(intentHolder)
            }
            // My lists row: shared lists are loaded remotely, and other lists open their detail
            // screen directly.
            25 -> {
                val adapter = primary as MyListsFragment
                val item = secondary as MyListRowViewHolder
                val idx = item.position
                // Positions at or past the end of lists are ignored.
                if (idx < adapter.lists.size) {
                    val chip = adapter.lists[item.position] as PlayerList
                    if (chip.isShared) {
                        // The dialog is shown with an OK button before loading starts, so the load
                        // result or error has somewhere to appear.
                        val dialog = MessageDialogFragment()
                        dialog.arguments = BundleUtils.bundleOf(Pair("BV_OKTXT", "OK"))
                        val fm = adapter.parentFragmentManager
                        dialog.show(fm, "mylistshared_load")
                        val docId = chip.sharedDocId
                        // A shared list with no sharedDocId shows an error in the dialog instead
                        // of loading. Otherwise the loader gets a callback holding the dialog, the
                        // list, the fragment and the row.
                        if (docId == null) {
                            dialog.showMessage("Unable to identify this shared list.")
                        } else {
                            SharedListLoader.load(docId, LoadCallback(dialog, chip, adapter, item, 10))
                        }
                    } else {
                        // A list that is not shared opens directly, with the list under BV_PLIST.
                        val listFrag = ListDetailFragment()
                        listFrag.arguments = BundleUtils.bundleOf(Pair("BV_PLIST", chip))
                        (adapter.activity as MainActivity).pushFragment(listFrag)
                    }
                }
            }
            // Conversation member row: handling is passed to the fragment's openPlayerProfile.
            26 -> {
                val container = primary as ConversationListFragment
                val orgRef = secondary as PositionViewHolder
                container.openPlayerProfile(orgRef)
            }
            // Organization link on a player profile: primary is the organization document path.
            27 -> {
                val frag = secondary as PlayerViewFragment
                val docPath = primary as String
                val orgFrag = OrganizationFragment()
                val bundle = BundleUtils.bundleOf(Pair("BV_ORGDOCPATH", docPath))
                orgFrag.arguments = bundle
                (frag.activity as? NavigationActivity)?.pushFragment(orgFrag)
            }
            // Team member row: opens the change-teams dialog for that player, carrying the
            // fragment's game and matchId.
            28 -> {
                val container = primary as TeamMembersFragment
                val player = secondary as PlayerSummary
                val game = container.game
                val did = container.matchId
                val teams = ChangeTeamDialog()
                val args = BundleUtils.bundleOf(
                    Pair("BV_GAME", game),
                    Pair("BV_DID", did),
                    Pair("BV_PLYR", player)
                )
                teams.arguments = args
                teams.show(container.parentFragmentManager, "te_change_teams")
            }
            else -> {
                // Any kind not handled above is treated as a seeding team row; primary's source
                // must be a SeedingFragment.
                val target = primary as TeamsAdapter
                val listHolder = secondary as TeamRowViewHolder
                val initialized = target.source as SeedingFragment
                // While seeding is locked, tapping a team does nothing.
                if (!initialized.isLocked) {
                    val teamsList = initialized.getFilteredParticipants()
                    val clickedIdx = listHolder.position
                    // Positions outside the filtered list are ignored.
                    if (clickedIdx < 0 || clickedIdx >= teamsList.size) return
                    val teamExtra = teamsList[clickedIdx] as TeamEntry
                    // The team id as a string is the key into extras; team members open only when
                    // that team's status has a registration.
                    val teamKey = teamExtra.teamId.toString()
                    val statusMap = initialized.extras
                    val entry = statusMap[teamKey] as TeamStatus?
                    if (entry?.registration != null) {
                        val gameDoc = initialized.game
                        val did = initialized.divisionId
                        val detail = TeamMembersFragment()
                        val playerIds = teamExtra.players
                        val teamName = teamExtra.teamName
                        // The team name and player ids are wrapped as a player list and passed
                        // under BV_PLIST with the team entry and a fixed title.
                        val info = TeamPlayerList(teamName, playerIds)

                        detail.arguments = BundleUtils.bundleOf(
                            Pair("BV_GAME", gameDoc),
                            Pair("BV_DID", did),
                            Pair("BV_TE", teamExtra),
                            Pair("BV_PLIST", info),
                            Pair("BV_TITLE", "Team Members")
                        )
                        val aActivity = initialized.activity
                        val navigationActivity = aActivity as? NavigationActivity
                        navigationActivity?.pushFragment(detail)
                    }
                }
            }
        }
    }
}
