/*
 * Routes clicks from several screens through one listener: the integer `action` chosen at
 * construction picks a branch, and `target` is cast to the type that branch expects, so a code
 * paired with the wrong target throws ClassCastException on the first click. Branches open
 * activities, show dialogs, write to Firestore or call backend functions, and asynchronous results
 * come back through callback objects built with 0 for success and 1 for failure. The report,
 * location and waitlist branches look up the signed-in user's player document the same way, and go
 * on only when both an auth user and `PlayerSession.playerPath` exist.
 */
package app.tournament

import app.dispatch.SignInHelpers as PlayerSession
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.jalrivik.TournamentApi
import auth.AuthProvider
import app.callbacks.ActionRunner
import com.kg.torvevik.ui.AddPlayersToListActivity
import com.kg.torvevik.ui.ProfileEditActivity
import com.kg.torvevik.ui.ReportUserActivity
import com.kg.torvevik.ui.SubmitDesignatedLocationActivity
import app.firebase.FirestoreProvider
import io.ktor.utils.io.internal.p_2
import app.sync.DispatchContinuation
import app.fenvotro.MapUtils as MapHelpers

class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val f = target as ManagePlayerListFragment
                val selectActivityIntent = Intent(f.context, AddPlayersToListActivity::class.java)
                val pl = f.playerList
                selectActivityIntent.putExtra("BV_AP_LIST_PATH", pl.path)
                selectActivityIntent.putExtra("BV_AP_CURRENT_COUNT", pl.count)
                // The list's players are passed as an array so they fit an Intent extra.
                selectActivityIntent.putExtra("BV_AINVITES", pl.playerPaths.toTypedArray())
                // Started from the fragment rather than its activity, so the result with request
                // code 12 is delivered to this fragment's own result handling.
                f.startActivityForResult(selectActivityIntent, 12)
            }
            1 -> {
                val s = target as SortPickerFragment
                // A tap while the error message shows only closes the dialog and makes no network
                // call.
                if (s.errorMsgCoverView.visibility == View.VISIBLE) {
                    s.dismiss()
                } else {
                    s.showLoading()
                    // The sort index is sent as the default sort type, and the fragment's loading
                    // state is shown first so it is visible while the function runs.
                    val fields = mutableMapOf<String, Any?>(
                        "gamePath" to s.game.docPath,
                        "defaultSortType" to s.sortIndex
                    )
                    // `divisionId` is added only when it is non-null, but `poolPlayId` is always
                    // written below, even as a null value, because the map allows null values.
                    s.divisionId?.let { x -> MapHelpers.putValue(x, fields, "divisionId") }
                    fields["poolPlayId"] = s.playPoolId
                    // The same callback class handles both outcomes and is told which one by its
                    // second argument: 0 on success, 1 on failure.
                    TournamentApi.callFunction(
                        "tournaments-editPoolPlay",
                        fields,
                        successListener = StandingsSortCallback(s, 0),
                        failureListener = StandingsSortCallback(s, 1)
                    )
                }
            }
            2 -> {
                val s = target as ProfileEditActivity
                // The clear button is disabled before the picker opens, and nothing in this branch
                // enables it again.
                s.clearImageButton.isEnabled = false
                s.pickImageLauncher.launch("image/*")
            }
            3 -> {
                val a = target as ReportUserActivity
                // A screen that is not yet initialized gets the same message as an empty reason,
                // and nothing is written.
                if (a.initialized) {
                    val reasonText = a.reasonField.text.toString()
                    // The literal "..." counts as empty, as does any reason made only of
                    // whitespace.
                    if (reasonText == "..." || reasonText.isBlank()) {
                        (a.binding.firstView as TextView).setText("Reason cannot be empty")
                    } else {
                        // Document of the signed-in user's linked player, if any
                        val playerDoc = if (AuthProvider.auth().currentUser != null && PlayerSession.playerPath != null) {
                            FirestoreProvider.firestore().document(PlayerSession.playerPath!!)
                        } else {
                            null
                        }
                        // Without a signed-in player the report is still filed, with "unknown" as
                        // the reporter.
                        val reporter = playerDoc?.path ?: "unknown"
                        val r = FirestoreProvider.firestore().collection("playerreports")
                        // The write's returned task is not observed, so the activity closes at
                        // once whatever the outcome of the write.
                        r.add(
                            hashMapOf(
                                "reporter" to reporter,
                                "username" to a.player.username,
                                "playerPath" to a.player.path,
                                "reason" to a.reasonField.text.toString()
                            )
                        )

                        a.finish()
                    }
                } else {
                    (a.binding.firstView as TextView).setText("Reason cannot be empty")
                }
            }
            4 -> {
                val s = target as SimpleMessageFragment
                s.dismiss()
            }
            5 -> {
                val a = target as SubmitDesignatedLocationActivity
                val nameStr = a.nameField.text.toString().trim().toString()
                if (nameStr.isBlank()) {
                    val df = MessageDialogFragment()
                    df.arguments = bundleOf("BV_OKTXT" to "OK")
                    df.showMessage("Name is required.")
                    df.show(a.getSupportFragmentManager(), "sdloc_error")
                } else if ( !a.existingDesignatedLocation.cityId.isBlank() && SubmitDesignatedLocationActivity.textEquals(a.nameField, a.existingDesignatedLocation.name) && SubmitDesignatedLocationActivity.textEquals(a.altNamesField, a.existingDesignatedLocation.altNames) && SubmitDesignatedLocationActivity.textEquals(a.regionField, a.existingDesignatedLocation.region) && SubmitDesignatedLocationActivity.textEquals(a.detailsField, a.existingDesignatedLocation.details)) {
                    val df = MessageDialogFragment()
                    df.arguments = bundleOf("BV_OKTXT" to "OK")
                    df.showMessage("No edits made.")
                    df.show(a.getSupportFragmentManager(), "sdloc_error")
                } else {
                    // Document of the signed-in user's linked player, if any
                    val userPath = if (AuthProvider.auth().currentUser != null && PlayerSession.playerPath != null) {
                        FirestoreProvider.firestore().document(PlayerSession.playerPath!!)
                    } else {
                        null
                    }
                    // Submission needs a signed-in user with a linked player path; otherwise only
                    // the error dialog appears.
                    if (userPath == null) {
                        val df = MessageDialogFragment()
                        df.arguments = bundleOf("BV_OKTXT" to "OK")
                        df.showMessage("Must be logged in.")
                        df.show(a.getSupportFragmentManager(), "sdloc_error")
                    } else {
                        // This dialog gets no message here and is shown under its own tag, then
                        // handed to the continuation together with the activity and the name.
                        val df = MessageDialogFragment()
                        df.arguments = bundleOf("BV_OKTXT" to "OK")
                        df.show(a.getSupportFragmentManager(), "sdloc_submitload")
                        // Coordinates always come from the existing location, while optional
                        // fields are added only when non-blank after trimming. For example, a
                        // region of "  " is left out rather than sent as an empty string.
                        val newLocation = hashMapOf<String, Any?>(
                            "playerPath" to userPath.path,
                            "name" to nameStr,
                            "lat" to a.existingDesignatedLocation.latitude,
                            "lng" to a.existingDesignatedLocation.longitude
                        )
                        val altNames = a.altNamesField.text.toString().trim().toString()
                        if (!altNames.isBlank()) {
                            newLocation["altNames"] = altNames
                        }
                        val region = a.regionField.text.toString().trim().toString()
                        if (!region.isBlank()) {
                            newLocation["region"] = region
                        }
                        val details = a.detailsField.text.toString().trim().toString()
                        if (!details.isBlank()) {
                            newLocation["details"] = details
                        }
                        val email = (a.binding.emailField as EditText).text.toString().trim().toString()
                        if (!email.isBlank()) {
                            newLocation["email"] = email
                        }
                        // A link to the approved location is sent only when one is being edited,
                        // that is, when its cityId is not blank.
                        if (!a.existingDesignatedLocation.cityId.isBlank()) {
                            newLocation["approvedLocPath"] = a.existingDesignatedLocation.cityId
                        }
                        // The callable's task result is handled by DispatchContinuation, which
                        // also receives the submitted name and the value 12.
                        p_2.B().getHttpsCallable("locations-addOrEditLocation").call(newLocation as Map<*, *>)
                            .continueWith(
                                DispatchContinuation(
                                    df,
                                    a,
                                    nameStr,
                                    12
                                )
                            )

                    }
                }
            }
            // Actions 6 to 8 only forward the click to a method on the target.
            6 -> (target as ParticipantsSeedingFragment).saveSeeding()
            7 -> (target as ActionRunner).invoke()
            8 -> (target as TournamentPoolsFragment).savePools()
            else -> {
                // Every action value not matched above, including negative ones, lands here and
                // must come with an OverridePlayerFragment.
                val a = target as OverridePlayerFragment
                // Document of the signed-in user's linked player, if any
                val playerPath = if (AuthProvider.auth().currentUser != null && PlayerSession.playerPath != null) {
                    FirestoreProvider.firestore().document(PlayerSession.playerPath!!)
                } else {
                    null
                }

                if (playerPath == null) {
                    a.showError("Unable to verify account.")
                } else {
                    // Join progress is shown before the call. The argument passed as null sits
                    // between the data map and the listeners.
                    a.setJoinProgress(true)
                    TournamentApi.callFunction(
                        "leaveWaitlist",
                        mapOf(
                            "gamePath" to a.getGame().docPath,
                            "playerPath" to playerPath.path,
                            "overridePlayerPath" to a.overridePlayer.path
                        ),
                        null,
                        successListener = LeaveWaitlistCallback(a, 0),
                        failureListener = LeaveWaitlistCallback(a, 1)
                    )
                }
            }
        }
    }
}
