/*
 * Routes callbacks from EventDetailsFragment through one class: the constructor's caseIndex picks
 * which branch of invoke handles the incoming value, and each branch casts that value to the type
 * it expects. Confirmation branches show the dialog's entry state, then send a server request
 * keyed by the fragment's game document path, with success and failure handed to ResultCallback3
 * objects that carry the same dialog. The other branches read the fragment's binding and view
 * lists to show profiles, coach rows, a header image, invite lists or a chat preview.
 */
package app.tournament

import android.graphics.Bitmap
import android.view.View
import app.jalrivik.PlayerItemView
import app.jalrivik.RequestSender
import app.format.StringFormatter
import app.forms.toInteger
import app.model2.OrganizationSubscription
import app.model2.PlayerProfile
import app.text.StringUtils
import app.ui.helpers.AppComposeHelpers
import app.ui.listeners.ClickDispatcher
import com.kg.torvevik.AttendeePlayerView
import Z6.h_2

/** Callback of [EventDetailsFragment]; [caseIndex] selects which one runs. */
class EventChatHandler(
    val fragment: EventDetailsFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts p without checking, so the argument type must match the caseIndex the
     * instance was built with, or a ClassCastException is thrown.
     */
    override fun invoke(p: Any?) {
        when (caseIndex) {
            0 -> {
                val d = p as ConfirmDialog
                // The entry is shown before the request goes out, so the dialog's state changes
                // even if the request later fails.
                d.showEntry()
                RequestSender.sendRequest(
                    "cancelGame",
                    StringFormatter.param("gamePath", fragment.game.docPath),
                    onSuccess = ResultCallback3(d, 1),
                    onFailure = ResultCallback3(d, 2)
                )
                Unit
            }

            1 -> {
                val d = p as ConfirmDialog
                d.showEntry()
                RequestSender.sendRequest(
                    "gamecreateedit-removeDynamicLink",
                    StringFormatter.param("gamePath", fragment.game.docPath),
                    onSuccess = ResultCallback3(d, 3),
                    onFailure = ResultCallback3(d, 4)
                )
                Unit
            }

            2 -> {
                val d = p as ConfirmDialog
                d.showEntry()
                RequestSender.sendRequest(
                    "tournaments-turnOffTournamentMode",
                    StringFormatter.param("gamePath", fragment.game.docPath),
                    errorMessage = "Unsuccessful disabling of tournament mode.",
                    onSuccess = ResultCallback3(d, 5),
                    onFailure = ResultCallback3(d, 6)
                )
                Unit
            }

            3 -> {
                val d = p as ConfirmDialog
                d.showEntry()
                RequestSender.sendRequest(
                    "leaveWaitlist",
                    StringFormatter.param("gamePath", fragment.game.docPath),
                    onSuccess = ResultCallback3(d, 7),
                    onFailure = ResultCallback3(d, 8)
                )
                Unit
            }

            4 -> {
                // A null profile is allowed: the picture is skipped, but updateScrollButtons still
                // runs with null as long as the binding exists.
                val profile = p as PlayerProfile?
                val binding = fragment.binding
                if (binding != null) {
                    profile?.bindToImageView(binding.chatPic, true)
                    fragment.updateScrollButtons(profile)
                }
                Unit
            }

            5 -> {
                val players = p as List<PlayerProfile>
                // The coach count is reset, but searchResults is only added to here, so every
                // PlayerRef already in it is walked again by the loop below.
                fragment.coachCount = 0
                val records = fragment.searchResults
                for(player in players) {
                    records.add(PlayerRef(player))
                }
                // The rows are built only while the fragment is attached to its host, because
                // requireActivity is called for each row.
                if(!fragment.isDetachedFromHost) {
                    fragment.coachesProgress.visibility = View.GONE
                    // The rows are inserted just ahead of the hidden progress view. For example,
                    // if the progress view is at index 2, three records go to indices 2, 3 and 4,
                    // and the progress view ends up at 5.
                    var placeholderIndex = fragment.coachesView.indexOfChild(fragment.coachesProgress)
                    records.forEach {
                        val defaultState = PlayerItemView.DEFAULT_STATE
                        val rowView: AttendeePlayerView =
                            AppComposeHelpers.inflatePlayerView(it.player, fragment.requireActivity(), fragment.binding!!.menuLayout)
                        fragment.coachesView.addView(rowView, placeholderIndex)
                        val rowPlayer = it.player
                        rowView.setEdgeBuffers(0)
                        if (rowPlayer != null) {
                            // A click listener is only set when the PlayerRef has a player; rows
                            // without one are still added and tracked.
                            rowView.setOnClickListener(ClickDispatcher(19, rowPlayer, fragment))
                        }
                        // Each row goes into both dynamicViews and playerViews, so both lists hold
                        // the same view objects.
                        fragment.dynamicViews.add(rowView)
                        fragment.playerViews.add(rowView)
                        placeholderIndex++
                    }
                }
            }

            6 -> {
                val b = p as Bitmap
                val binding = fragment.binding
                // If the binding is gone, the bitmap is dropped and the header stays as it was.
                if (binding != null) {
                    binding.headerLayout.visibility = View.VISIBLE
                    fragment.binding!!.profileImage.setImageBitmap(b)
                    fragment.binding!!.profileImage.setOnClickListener(
                        GameDetailClickListener(
                            fragment,
                            9
                        )
                    )
                }
                Unit
            }

            7 -> {
                fragment.addPlayerViews(p as PlayerProfile?)
            }

            8 -> {
                val response = p as h_2
                val messages = emptyList<Any>()
                val path = response.e().g()
                var handle = ""
                var name = ""
                var detail = ""
                var count = 0
                var hasStripe = false
                var profilesExist = false
                var hasImage = false
                var monthlyFee = 0
                var hasMonthlyProduct = false
                var hasMonthlyMembers = false
                var hasAdmins = false
                var items: MutableList<OrganizationSubscription> = ArrayList()
                // The whole document is read, but only name, handle and path end up in the profile.
                val payload = response.c()
                if (payload != null) {
                    // A missing key or a value that is not a String falls back to the key's own
                    // name, so a payload without "handle" gives the handle "handle".
                    handle = payload["handle"] as? String ?: "handle"
                    name = payload["name"] as? String ?: "name"
                    // toInteger may give null, and then 0 is used.
                    count = payload["numFollowers"].toInteger() ?: 0
                    hasAdmins = payload["admins"] is List<*>
                    // replaceLiteral is called with the two-character text backslash-n and a real
                    // newline.
                    detail = StringUtils.replaceLiteral(
                        payload["details"] as? String ?: "details",
                        "\\n",
                        "\n"
                    )
                    // These flags only test whether a value of the right type is present; the
                    // values themselves are not read.
                    hasImage = payload["imgStoragePaths"] is List<*>
                    profilesExist = payload["hasProfiles"] is Boolean
                    hasStripe = payload["stripeAccountId"] is String
                    monthlyFee = payload["monthlyLessonsFee"].toInteger() ?: 0
                    hasMonthlyProduct = payload["monthlyLessonsStripeProductId"] is String
                    hasMonthlyMembers = payload["monthlyLessonsMembers"] is List<*>
                    val rawList = payload["subscriptions"] as? List<*>
                    if (rawList != null) {
                        val parsed1 = rawList.mapNotNull { item ->
                            val map = item as Map<*, *>
                            val productId = map["productId"] as? String
                            val productTitle = map["productTitle"] as? String
                            val memberRefs = map["members"] as? List<String>
                            // An entry missing any one of productId, productTitle or members is
                            // left out. For example, three entries where one has no productTitle
                            // give two subscriptions.
                            if (productId != null && productTitle != null && memberRefs != null) {
                                OrganizationSubscription(
                                    productId = productId,
                                    productTitle = productTitle,
                                    members = memberRefs,
                                    forSale = map["forSale"] as? Boolean ?: true
                                )
                            } else {
                                null
                            }
                        }
                        items.addAll(parsed1)
                    }
                }
                // The profile is built even when c() is null, and then holds the "name" and
                // "handle" defaults together with the path from e().g().
                val reference = PlayerProfile()
                reference.name = name
                reference.username = handle
                reference.path = path
                fragment.addPlayerViews(reference)
            }

            9 -> {
                val response = p as h_2
                // If a() is false, the invited list already on the fragment is kept. Either way,
                // loading is cleared and the section is redrawn.
                if (response.a()) {
                    val phones = response.c()?.get("phones")
                    // A phones value that is not a list is replaced by an empty list.
                    fragment.invitedPlayers = phones as? MutableList<String> ?: ArrayList()
                }
                fragment.loadingInvites = false
                fragment.updateInvitedSection()
            }

            10 -> {
                val response = p as h_2
                val message = response.c()?.get("message") as? String
                if (message != null) {
                    // The sender path may be null when it is absent or not a String.
                    fragment.showChatMessage(message, response.c()?.get("senderPlayerPath") as? String)
                } else {
                    fragment.showChatError("Click to view chat", false)
                }
            }

            else -> {
                // Any caseIndex outside 0 to 10, negative ones included, reaches this uncancel
                // request.
                val d = p as ConfirmDialog
                d.showEntry()
                RequestSender.sendRequest(
                    "uncancelEvent",
                    StringFormatter.param("gamePath", fragment.game.docPath),
                    onSuccess = ResultCallback3(d, 11),
                    onFailure = ResultCallback3(d, 12)
                )
                Unit
            }
        }
    }
}
