/*
 * Shows and sends messages for one conversation on top of EventChatFragment. The conversation
 * comes from the "BV_CONVO" argument unless it already has a document path; when createdFromLink
 * is set, setupListeners first fetches the document, and onConversationLoaded fills the
 * conversation in, clears loading and only then starts the listeners and message listening.
 * loadMessages marks the conversation read for the signed-in player with one batched write,
 * mirrors the read time locally, tells observers through CONVO_READ_CHANGE and cancels the thread
 * notification.
 */
package app.tournament

import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentResultListener
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerRepository
import app.dispatch.AppUtils
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.dialogs.newMessageDialog
import app.checkout.ActionHandlerLambda
import app.fragments.DordeVikUtils
import app.model2.ChangeEvent
import app.model2.Conversation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import database.ApiResponse
import com.google.firebase.firestore.FieldValue
import app.text.StringUtils
import writes.DocumentBatch
import java.util.Arrays
import java.util.Date

class ConversationFragment : EventChatFragment() {
    var conversation: Conversation = Conversation()
    /**
     * Count of invitees who were not accepting new conversations; above zero, onViewCreated shows
     * a notice, e.g. 1 gives "1 user was" and 3 gives "3 users were".
     */
    internal var blockedCount = 0
    /**
     * The Leave dialog's confirmation sends conversations-leaveConversation (ActionHandlerLambda
     * kind 16); other results from the confirm dialog do nothing.
     */
    internal val confirmListener =
        FragmentResultListener { aKey: String, args: Bundle -> ActionHandlerLambda(this, 16)(aKey, args) }
    /**
     * True while the conversation still has to be fetched; it holds back message listening and is
     * cleared only after a successful load.
     */
    private var loading = false

    /** Set for a conversation known only by its path (opened from a link): it is loaded first. */
    var createdFromLink: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    override val screenName: String
        get() = "Conversation"

    override fun loadData() {
        // Any result posted to this fragment under the "confirmDialog" key is forwarded to
        // confirmListener.
        DordeVikUtils.setFragmentResultListener(
            this,
            "confirmDialog",
            confirmListener::onFragmentResult
        )
    }

    override fun listenForMessages() {
        // Deferred while loading; once the document is in, onConversationLoaded starts listening
        // itself through super.
        if (loading) return
        super.listenForMessages()
    }

    override fun shouldGroup(c: ChangeEvent): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments only when no conversation with a path was set beforehand; missing
        // arguments or a missing "BV_CONVO" parcel throws, and messages is pointed at the same
        // object.
        if (!StringUtils.hasText(conversation.docPath)) {
            val args = arguments
            conversation = args!!.getParcelable("BV_CONVO")!!
            messages = conversation
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val item = menu.add("Leave")
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        item.setOnMenuItemClickListener(MenuItemHandler(this, 4))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bc = blockedCount
        if (bc > 0) {
            val msg = "However, $bc ${if (bc == 1) "user was" else "users were"} not accepting new conversations at the moment."
            newMessageDialog(msg, "Conversation Created")
                .show(parentFragmentManager, "cvfg_blockees")
        }
    }

    override fun setupListeners() {
        if (loading) {
            loadingIndicator.visibility = View.VISIBLE
            composeField.isEnabled = false
            // Needs a non-null docPath; the composer stays disabled and the indicator visible
            // until the fetch completes.
            FirestoreProvider.getFirestore().b(conversation.docPath!!)
                .e()
                .addOnCompleteListener { task ->
                    onConversationLoaded(
                        task
                    )
                }
        } else {
            super.setupListeners()
            updateTitle()
        }
    }

    fun onConversationLoaded(task: Task<*>) {
        // A failed task and an unsuccessful response are handled alike: composer disabled, error
        // text put in the field, and loading left true.
        val apiResp = if (task.isSuccessful) task.getResult() as ApiResponse? else null
        if (apiResp == null || !apiResp.isSuccessful) {
            disableComposer()
            composeField.setText("There was an error loading this conversation.")
        } else {
            val map: Map<String, Any>? = apiResp.data()
            // A missing data map leaves the conversation as it was but the load still finishes
            // below.
            if(map != null) {
                conversation.updateFromMap(map)
            }
            // Cleared before the listeners start so the loading checks in this class no longer
            // hold them back.
            loading = false
            loadingIndicator.visibility = View.GONE
            composeField.isEnabled = true
            super.setupListeners()
            updateTitle()
            super.listenForMessages()
        }
    }

    public override fun loadMessages(manual: Boolean) {
        // Automatic calls stop here unless the conversation reports it needs a refresh for the
        // signed-in player's id, which is null when nobody is signed in; manual calls always go
        // on.
        if (!manual) {
            // Reference to the signed-in player's document, if any
            val userRef = if (getFirebaseAuth().f != null && SignInHelpers.playerPath != null) {
                FirestoreProvider.getFirestore().b(SignInHelpers.playerPath!!)
            } else {
                null
            }
            if (!conversation.needsRefresh(userRef?.id)) return
        }
        val userRef = if (getFirebaseAuth().f != null && SignInHelpers.playerPath != null) {
            FirestoreProvider.getFirestore().b(SignInHelpers.playerPath!!)
        } else {
            null
        }
        val currentUserPath = userRef?.path
        // With no signed-in player nothing is written or announced, but the notification is still
        // cancelled below.
        if (currentUserPath != null) {
            val fromUserPath = Conversation.getLastPathSegment(currentUserPath)
            // Without lastSeen the read time falls back to now.
            val changeTime = conversation.lastSeen ?: Date()

            val fs = FirestoreProvider.getFirestore()
            fs.i.ensureReady()
            val batch = DocumentBatch(fs)

            // One batch holds both writes: the player's lrt_ read time on the conversation, and
            // the conversation path removed from the player's unreadConvos array.
            batch.update(fs.b(conversation.docPath!!),
                "lrt_$fromUserPath", Timestamp(changeTime)
            )
            batch.update(fs.b(currentUserPath),
                "unreadConvos", FieldValue.arrayRemove(conversation.docPath)
            )

            // Commit the batch
            if (batch.committed) {
                throw IllegalStateException("A write batch can no longer be used after commit() has been called.")
            }
            // The commit is done inline: the batch is flagged committed first so it cannot be
            // reused, then its mutations are written under the client's lock after the client is
            // made ready; an empty batch writes nothing.
            batch.committed = true
            if (!batch.mutations.isEmpty()) {
                val client = batch.firestore.i
                synchronized(client) {
                    client.ensureReady()
                    client.sink.write(batch.mutations)
                }
            } else {
                Tasks.forResult<Void>(null)
            }

            // The local copy gets the same read time that was written, when raw data is present.
            conversation.rawData?.put("lrt_$fromUserPath", Timestamp(changeTime))

            val convoId = Conversation.getLastPathSegment(conversation.docPath!!)

            // Observer payload: the conversation id, read set to true, and the last message unless
            // its sender is the fixed path checked below.
            val readChangeObj = mutableMapOf<String, Any?>(
                "convoId" to convoId,
                "read" to true
            )

            val lastMessage = conversation.items.lastOrNull()?.message
            if (lastMessage != null) {

                val msgAuthorPath = conversation.items.lastOrNull()?.senderPath

                if (msgAuthorPath != "players/CA8uuVCn9NYMbrtSTH12") {
                    readChangeObj["msg"] = lastMessage
                }

            }

            ObserverRegistry.notifyObservers(
                EventType.CONVO_READ_CHANGE,
                readChangeObj
            )
        }

        // Notification tag is "c-" plus the last segment of the conversation path, so docPath must
        // be non-null even when no one is signed in.
        val convoPath =
            "c-${Conversation.getLastPathSegment(conversation.docPath!!)}"
        if (needsRefresh) {
            // Cleared first, so the notification is cancelled once until needsRefresh is set
            // again.
            needsRefresh = false
            AppUtils.cancelThreadNotification(convoPath, activity)
        }
    }

    /**
     * Title order: the subject if it has text, "-- empty chat --" when only one player is listed,
     * otherwise the first listed player other than the signed-in one is loaded and handed to
     * ActionLambda kind 3; with no signed-in player the label is left as it was.
     */
    internal fun updateTitle() {
        gameTypeLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        gameTypeLabel.textSize = 18f
        val playerPaths: List<String> = conversation.playerPaths
        binding!!.titleText.text = null
        binding!!.subtitleText.visibility = View.VISIBLE
        if (StringUtils.hasText(conversation.subject)) {
            gameTypeLabel.text = conversation.subject
        } else if (conversation.playerPaths.size == 1) {
            gameTypeLabel.text = "-- empty chat --"
        } else {
            val userRef = if (getFirebaseAuth().f != null && SignInHelpers.playerPath != null) {
                FirestoreProvider.getFirestore().b(SignInHelpers.playerPath!!)
            } else {
                null
            }
            val currentUserPath = userRef?.path
            if (currentUserPath != null) {
                // Title comes from the first other participant
                for (path in playerPaths.iterator()) {
                    if (path == currentUserPath) continue

                    PlayerRepository.loadPlayer(path, ActionLambda(this, 3))
                    break
                }
            }
        }
    }
}
