/*
 * Routes a single View click to one of many behaviours, chosen by the integer kind fixed at
 * construction, acting on the target object passed alongside it. Each branch casts the target to
 * the type its kind expects, so a kind paired with the wrong target type fails with a
 * ClassCastException only when the click happens. Form branches read field text, validate it in a
 * fixed order and stop at the first failure, and only then write to local state or start a remote
 * call. Their outcomes go to handler objects built with the target and a numeric code. Any kind
 * outside 0 to 28 falls to the final branch, which treats the target as a GenderPickerDialog.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.clicks

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.badge.ButtonState
import app.jalrivik.BeachDataCache
import app.jalrivik.ButtonProgressHolder
import app.jalrivik.ConnectionList
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ListItemHolder
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerInviteAdapter
import app.jalrivik.RequestSender
import app.jalrivik.removeLastItem
import app.callbacks2.FailureDispatcher
import app.checkout.ActionHandlerLambda
import comparators.ComparatorAdapter
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.handlers2.CallbackHandler
import app.listeners2.ActionItem
import app.listeners2.PasswordField
import app.listeners2.SearchBox
import app.model2.DivisionSettings
import app.phone.PhoneField
import app.callbacks.ActionListener
import app.tournament.ActionLambda
import app.tournament.AddMatchToPoolFragment
import app.tournament.BracketConfigType
import app.tournament.AddTeamFragment
import app.tournament.AttendeeRemoveFragment
import app.tournament.CallbackLambda
import app.tournament.CompleteRegistrationFragment
import app.tournament.ConnectionSettingsFragment
import app.tournament.DeclineInviteFragment
import app.tournament.EditMatchConfigCallback
import app.tournament.EditPlayerListDialog
import app.tournament.GameDateDialogFragment
import app.tournament.GameEditFragment2
import app.tournament.GenderPickerDialog
import app.tournament.InviteFriendsFragment
import app.tournament.LeaveGameDialogFragment
import app.tournament.LoadingDialogFragment
import app.tournament.MatchConfigDialogFragment
import app.tournament.MessageDialogFragment
import app.tournament.TaskResultHandler2
import app.tournament.TimeRangeDialogFragment
import app.fenvotro.MapUtils
import com.kg.torvevik.GameTimeAvailabilityButton
import com.kg.torvevik.LocationButton
import com.kg.torvevik.PopdownMessage
import com.kg.torvevik.ui.EnterPhoneActivity
import com.stripe.android.view.CardBrandView
import com.stripe.android.view.c
import io.ktor.utils.io.internal.p_2
import Z6.D_2

/**
 * Pairs an opaque target with a kind code; nothing checks at construction that they match, so the
 * pairing is the caller's responsibility.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(
        v: View,
    ) {
        // The local copy is shadowed again inside several branches by a typed cast, so each branch
        // works only on its own concrete type.
        val target = this.target
        // Kinds 0 through 28 each have an explicit branch; the else branch catches every other
        // value, for example 29 or a negative code.
        when (kind) {
            27 -> { // CompleteRegistrationFragment
                val target = target as CompleteRegistrationFragment
                // If buildProfilePath returns null the click does nothing at all, with no error
                // message and no write.
                target.buildProfilePath()?.let { profilePath ->
                    val binding = target.binding!!
                    // Each value is trimmed and null text becomes an empty string, so a missing or
                    // whitespace-only entry fails the blank checks below; heardAbout alone keeps
                    // null because it is optional.
                    val email = (binding.inputField as TextView).text?.toString()?.trim().orEmpty()
                    val phone = (binding.extraButton as TextView).text?.toString()?.trim().orEmpty()
                    val firstName = binding.titleText.text?.toString()?.trim().orEmpty()
                    val lastName = (binding.iconView as TextView).text?.toString()?.trim().orEmpty()
                    val expLevel = binding.detailText.text?.toString()?.trim().orEmpty()
                    val heardAbout = (binding.footerLayout as TextView).text?.toString()?.trim()

                    // Only the first failing check is reported; with both email and phone blank,
                    // only the email message appears and nothing is saved.
                    when {
                        email.isBlank() -> target.showError("Please provide a valid email.")
                        phone.isBlank() -> target.showError("Please provide a valid phone.")
                        firstName.isBlank() -> target.showError("Please provide a valid first name.")
                        lastName.isBlank() -> target.showError("Please provide a valid last name.")
                        expLevel.isBlank() -> target.showError("Please provide a skill level.")
                        else -> {
                            // A value of only spaces trims to an empty string and becomes null
                            // here, so the heardAboutUsVia key is left out of the written map.
                            val heardAboutUsVia = if (heardAbout.isNullOrBlank()) null else heardAbout
                            // profileStore is updated before the remote write starts, so it holds
                            // the new values even if that write later fails.
                            val profileStore = target.profileStore
                            profileStore.email = email
                            profileStore.phone = phone
                            profileStore.firstName = firstName
                            profileStore.lastName = lastName
                            profileStore.experienceLevel = expLevel
                            profileStore.heardAboutUsVia = heardAboutUsVia
                            // The loading state is turned on before the asynchronous write; the
                            // failure and success listeners attached below receive the result.
                            target.setLoading(true)
                            // linkedMapOf keeps insertion order for the written fields, and
                            // waiverVersionAgreedTo takes its value from profileStore.flags.
                            FirestoreProvider.getFirestore().document(profilePath).set(
                                linkedMapOf(
                                    "email" to profileStore.email,
                                    "nameFirst" to profileStore.firstName,
                                    "nameLast" to profileStore.lastName,
                                    "expLevel" to profileStore.experienceLevel,
                                    "phone" to profileStore.phone,
                                    "waiverVersionAgreedTo" to profileStore.flags,
                                ).also {
                                    // The optional key is appended after the required keys, and
                                    // only when a non-blank value was entered.
                                    if (heardAboutUsVia != null) {
                                        it["heardAboutUsVia"] = heardAboutUsVia
                                    }
                                },
                                D_2.c
                            ).addOnFailureListener(FailureDispatcher(target, 17))
                                .addOnSuccessListener(ActionListener(ActionLambda(target, 13), 29))
                        }
                    }
                }
            }
            23 -> (target as LeaveGameDialogFragment).leaveGame()
            22 -> { // InviteFriendsFragment
                val target = target as InviteFriendsFragment
                val game = target.game
                // Whether the game already has a dynamic link decides the edit-mode flag passed to
                // the dialog, which is shown under the tag invite_generate_link.
                val hasLink = game.hasDynamicLink()
                GameEditFragment2().apply {
                    arguments = bundleOf(
                        "BV_GAME" to game,
                        "G_EDIT_MODE" to hasLink,
                    )
                    show(target.parentFragmentManager, "invite_generate_link")
                }
            }
            // Resets the error state: the label is emptied and the footer goes INVISIBLE, so it
            // still takes layout space while the send button reappears.
            21 -> (target as EnterPhoneActivity).run {
                errorLabel.text = null
                binding.footer.visibility = View.INVISIBLE
                sendButton.visibility = View.VISIBLE
            }
            18 -> { // AttendeeRemoveFragment
                val target = target as AttendeeRemoveFragment
                val attendee = target.attendee
                val playerPath = attendee.playerName
                // makeAdmin is the negation of isInvited for the attendee's playerName; an
                // attendee who is not invited gives true.
                val makeAdmin = !target.getGame().isInvited(playerPath)
                // playerDocRef is null when there is no signed-in user or no userDocPath, and
                // either case shows the same error and sends nothing.
                val playerDocRef = getFirebaseAuth().currentUser?.let {
                    SignInHelpers.userDocPath?.let { FirestoreProvider.getFirestore().document(it) }
                }
                if (playerDocRef == null) {
                    target.showError("Unable to verify account.")
                } else {
                    // Progress is shown and the dialog made non-cancelable before the call, so it
                    // cannot be dismissed while the request is pending.
                    target.setJoinProgress(true)
                    target.setDialogCancelable(false)
                    p_2.B()
                        .getHttpsCallable("gamecreateedit-makeOrRemoveAdminPrivileges")
                        .call(
                            hashMapOf(
                                "gamePath" to target.getGame().docPath,
                                "playerPath" to playerDocRef.path,
                                "otherPlayerPath" to playerPath,
                                "makeAdmin" to makeAdmin,
                            ).also {
                                // changerUsername is added only when both the cached config and
                                // its username are non-null; otherwise the call goes out without
                                // it.
                                BeachDataCache.getConfig()?.username?.also { username ->
                                    it["changerUsername"] = username
                                }
                            }
                        )
                        .continueWith(TaskResultHandler2(1, target))
                }
            }
            // Sends the four switch states as booleans together with the other player's id and the
            // signed-in player's document path.
            28 -> { // ConnectionSettingsFragment
                val target = target as ConnectionSettingsFragment
                val playerDocRef = getFirebaseAuth().currentUser?.let {
                    SignInHelpers.userDocPath?.let { FirestoreProvider.getFirestore().document(it) }
                }
                if (playerDocRef == null) {
                    target.showError("Unable to verify account.")
                } else {
                    // The cover is shown and the save button hidden before the call, and outside
                    // touches stop closing the dialog; the dialog reference may be null, hence the
                    // safe call.
                    target.loadingCoverView.visibility = View.VISIBLE
                    target.saveButton.visibility = View.INVISIBLE
                    target.dialog?.setCanceledOnTouchOutside(false)
                    p_2.B()
                        .getHttpsCallable("connections-muteBlockPlayerUpdate")
                        .call(
                            hashMapOf(
                                "otherPlayerPid" to target.otherPlayerPid,
                                "playerPath" to playerDocRef.path,
                                "mutePublicGamePosts" to target.mutePublicPostSwitch.isChecked,
                                "muteInvites" to target.muteInvitesSwitch.isChecked,
                                "noDMs" to target.convosSwitch.isChecked,
                                "blocked" to target.blockSwitch.isChecked,
                            )
                        )
                        .continueWith(CallbackHandler(target, 14))
                }
            }
            19 -> (target as GameDateDialogFragment).dismiss()
            25 -> { // MatchConfigDialogFragment
                val target = target as MatchConfigDialogFragment
                // While the error cover is visible, the click only dismisses and no validation runs.
                if (target.errorMsgCoverView.visibility == View.VISIBLE) {
                    target.dismiss()
                } else {
                    // Focus is cleared and the keyboard hidden before parsing, so the fields'
                    // current text is what gets read.
                    target.pointsPerSetField.clearFocus()
                    target.lastSetPointsField.clearFocus()
                    (target.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(target.view?.windowToken, 0)
                    // Every validation failure below shows one message and returns from onClick
                    // itself, because the returns sit in inline lambdas; no config is built or
                    // sent after a failure.
                    target.hideError()
                    val pps = MatchConfigDialogFragment.parseIntText(target.pointsPerSetField)
                    val pointsPerSet = if (pps == null) {
                        target.showError("Please enter a valid Points Per Set value.")
                        return
                    } else pps
                    // A cap is read only while capSwitch is on and must be at least pointsPerSet;
                    // with 21 points per set, a cap of 20 is rejected and 21 is accepted.
                    val cap = if (target.capSwitch.isChecked) {
                        MatchConfigDialogFragment.parseIntText(target.capAmountField).also {
                            val error = when {
                                it == null -> "Please enter a valid points cap."
                                it < pointsPerSet -> "Cap cannot be less than Points Per Set."
                                else -> null
                            }
                            if (error != null) {
                                target.showError(error)
                                return
                            }
                        }
                    } else null

                    // Every set starts with the same values; for example 3 sets, 21 points and cap
                    // 25 give three entries of 21 with cap 25.
                    val numSets = target.numSetsStepper.getValue()
                    val configs = Array(numSets) { _ ->
                        DivisionSettings().also {
                            it.winAmount = pointsPerSet
                            it.scoreCap = cap
                        }
                    }.toCollection(ArrayList())
                    // With 3 sets, 21 points and 15 last-set points, the list becomes 21, 21, 15;
                    // unless lastSetCapSwitch is on, the last entry keeps the general cap set
                    // above.
                    if (target.numSetsStepper.getValue() > 1) {
                        // the last entry holds the final set's settings
                        val lastSetPoints = MatchConfigDialogFragment.parseIntText(target.lastSetPointsField) ?: run {
                            target.showError("Please enter a valid Last Set Points value.")
                            return
                        }
                        configs[configs.size - 1].winAmount = lastSetPoints
                        if (target.lastSetCapSwitch.isChecked) {
                            configs[configs.size - 1].scoreCap = MatchConfigDialogFragment.parseIntText(target.lastSetCapAmountField).also {
                                val error = when {
                                    it == null -> "Please enter a valid Last Set Points cap."
                                    it < lastSetPoints -> "Cap cannot be less than Last Set Points."
                                    else -> null
                                }
                                if (error != null) {
                                    target.showError(error)
                                    return
                                }
                            }
                        }
                    }

                    // In scorekeeper playground mode the configs are stored on the local match and
                    // observers are told of a game snapshot update; no backend request is made.
                    if (target.scorekeeperPlayground) {
                        target.match?.setConfigs = configs
                        target.dismiss()
                        ObserverRegistry.notifyObservers(
                            EventType.GAME_SNAP_UPDATE,
                            mapOf("game" to target.game)
                        )
                        return
                    }
                    // When a callback is supplied, it receives the configs and the
                    // apply-to-contender switch, and the dialog closes without any backend
                    // request.
                    target.callback?.let { callback ->
                        with(target.binding!!) {
                            callback(configs, applyContenderSwitch.isChecked)
                            target.dismiss()
                        }
                        return
                    }

                    // send the edited config to the matching backend function
                    val setConfigs = configs.map { it.toMap() }
                    // The request body starts with gamePath, and divisionId is added from matchId
                    // only when matchId is present.
                    val body = linkedMapOf<String, Any?>("gamePath" to target.game.docPath)
                    target.matchId?.let { MapUtils.putIfNotNull(it, body, "divisionId") }
                    // configType selects both the function name and the extra keys. The two pool
                    // types send defaultMatchSetConfigs and the match type sends matchSetConfigs.
                    // Pool, BracketPlay and Match dereference pool, bracket and match with !!, so
                    // those must be set for their type.
                    val function = when (target.configType) {
                        BracketConfigType.PoolPlay -> {
                            body["defaultMatchSetConfigs"] = setConfigs
                            target.poolPlay?.let { body["poolPlayId"] = it.stageNumber }
                            "tournaments-editPoolPlay"
                        }
                        BracketConfigType.Pool -> {
                            body["poolId"] = target.pool!!.id
                            body["defaultMatchSetConfigs"] = setConfigs
                            target.poolPlay?.let { body["poolPlayId"] = it.stageNumber }
                            "tournaments-editPool"
                        }
                        BracketConfigType.BracketPlay -> {
                            body["defaultMatchSetConfigs"] = setConfigs
                            target.bracket!!.id?.let { MapUtils.putIfNotNull(it, body, "bracketPlayId") }
                            // applyToContender is sent only when the bracket is active; for an
                            // inactive or missing bracket the key is absent.
                            if (target.bracket?.isActive == true) {
                                body["applyToContender"] = target.binding!!.applyContenderSwitch.isChecked
                            }
                            "tournaments-editBracketPlay"
                        }
                        BracketConfigType.Match -> {
                            body["matchId"] = target.match!!.matchId
                            body["matchSetConfigs"] = setConfigs
                            target.bracket?.id?.let { MapUtils.putIfNotNull(it, body, "bracketPlayId") }
                            body["applyThisRoundOwnard"] = target.binding!!.applyRoundSwitch.isChecked
                            "tournaments-editMatch"
                        }
                    }
                    // On success the handler receives the fragment and the configs that were sent;
                    // failures go to EditMatchConfigCallback with code 0.
                    RequestSender.sendRequest(
                        pathname = function,
                        reqData = body,
                        onSuccess = CallbackLambda(10, target, configs),
                        onFailure = EditMatchConfigCallback(target, 0),
                    )
                }
            }
            20 -> (target as DeclineInviteFragment).submitDecline()
            12 -> { // ListItemHolder
                val target = target as ListItemHolder
                // The last load counts as short only when lastLoadSize is not -1 and is below
                // smallPageSize. With smallPageSize 20, a size of 7 takes the first branch, while
                // 25 or -1 starts another load.
                when {
                    ConnectionList.lastLoadSize.let {
                        if (it != -1) {
                            it < ConnectionList.smallPageSize
                        } else {
                            false
                        }
                    } -> {
                        // When overflow holds items, connections is replaced with an empty list
                        // before updateConnections runs; favourites observers are then notified
                        // with no payload either way.
                        if (ConnectionList.overflow.isNotEmpty()) {
                            ConnectionList.connections = ArrayList()
                            ConnectionList.updateConnections()
                        }
                        ObserverRegistry.notifyObservers(
                            EventType.FAVORITES_UPDATED,
                            null
                        )
                    }
                    else -> ConnectionList.loadConnections(false)
                }

                // The holder must also be a ButtonProgressHolder; after this cast the button is
                // hidden and the progress bar shown, whichever branch ran.
                target as ButtonProgressHolder
                target.button.visibility = View.INVISIBLE
                target.progressBar.visibility = View.VISIBLE
            }
            17 -> { // AddTeamFragment
                val target = target as AddTeamFragment
                // The item returned by removeLastItem for selectedNames is appended to playerIds,
                // then availability is recomputed before the views are refreshed.
                target.playerIds.add(removeLastItem(target.selectedNames))
                target.refreshAvailability()
                target.updateViews()
            }
            16 -> { // AddMatchToPoolFragment
                val target = target as AddMatchToPoolFragment
                // The returned entry id is appended to the choices, which are then re-sorted with
                // the comparator, so the choices list stays ordered after each addition.
                target.teamEntryIdChoices.add(removeLastItem(target.selectedTeamEntryIds))
                target.teamEntryIdChoices.sortWith(
                    ComparatorAdapter(ActionHandlerLambda(target, 15), 22)
                )
                target.updateUi()
            }
            // Kind 7 runs a no-argument function, while kind 9 below passes the clicked view to
            // its function.
            7 -> (target as () -> Unit).invoke()
            5 -> (target as com.google.android.material.datepicker.k_2).N()
            0 -> (target as HttpConnection).run {
                // An announcement accessibility event is sent from the clicked view before the
                // handler runs.
                v.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                onClickHandler(this, emojiViewItem)
            }
            14 -> (target as ButtonState).onClick()
            // Without permission the picker is only flagged as pending and delegateListener is
            // told; if delegateListener is null, only the flag changes.
            10 -> (target as LocationButton).run {
                if (hasLocationPermission()) {
                    launchPicker()
                } else {
                    pickerPending = true
                    delegateListener?.onReady()
                }
            }
            6 -> (target as CardBrandView).run {
                if (c.isShowing) {
                    c.dismiss()
                } else {
                    c.show()
                }
            }
            // With no activityPresenter the click does nothing; otherwise the time dialog gets a
            // reference back to this button.
            8 -> (target as GameTimeAvailabilityButton).run {
                if (activityPresenter != null) {
                    TimeRangeDialogFragment().apply {
                        availabilityButton = this@run
                    }.show(activityPresenter!!.supportFragmentManager, "game_time_picker")
                }
            }
            26 -> (target as LoadingDialogFragment).dismiss()
            13 -> (target as PlayerInviteAdapter).run {
                searchInput.setText("")
            }
            2 -> (target as ActionItem).onAction()
            4 -> (target as PhoneField).run {
                layout.error = null
            }
            24 -> (target as MessageDialogFragment).run {
                // The click closes the dialog only when an error is shown; otherwise it is
                // ignored.
                if (errorShown) {
                    dismiss()
                }
            }
            15 -> (target as EditPlayerListDialog).submitList()
            9 -> (target as (View) -> Unit).invoke(v)
            11 -> (target as PopdownMessage).run {
                // With no touchHandler nothing happens; otherwise the handler runs first and the
                // view then removes itself from a parent that must be a ViewGroup.
                touchHandler?.let {
                    it.invoke()
                    (parent as ViewGroup).removeView(this)
                }
            }
            3 -> (target as PasswordField).run {
                textView?.apply {
                    // The caret position is read before the transformation method changes and
                    // restored afterwards; selectionEnd is -1 when there is no selection, so
                    // nothing is restored then.
                    val ss = selectionEnd
                    // Switching between a PasswordTransformationMethod and null toggles between
                    // masked and plain text, and onToggled runs after each switch.
                    if (transformationMethod is PasswordTransformationMethod) {
                        transformationMethod = null
                    } else {
                        transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (ss >= 0) {
                        setSelection(ss)
                    }
                    onToggled()
                }
            }
            1 -> (target as SearchBox).run {
                // When input is null, neither the clear nor onCleared happens.
                input?.let {
                    it.text?.clear()
                    onCleared()
                }
            }
            else -> (target as GenderPickerDialog).run {
                // resultPending is set before dismiss, so the result is already marked pending
                // when the dialog closes.
                resultPending = true
                // first button gives true, any other button false, no selection null
                selectedValue = (binding!!.footerView as MaterialButtonToggleGroup).run {
                    // A checked id matching the second child gives index 1 and so false; an id
                    // matching no child gives -1 and so null.
                    checkedButtonId.let { id -> children.indexOfFirst { it.id == id } }
                        .let { if (it == -1) null else it == 0 }
                }
                dismiss()
                return
            }
        }
    }

    /**
     * Wraps a view-taking function with kind 9, the branch that invokes it with the clicked view.
     */
    constructor(
        block: (View) -> Unit,
    ) : this(block, 9)
}
