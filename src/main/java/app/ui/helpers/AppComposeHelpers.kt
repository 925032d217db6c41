package app.ui.helpers

import app.binding.AttendeePlayerBinding
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.jalrivik.RequestSender
import app.model2.PlayerProfile
import app.tournament.MessageDialogFragment
import app.tournament.ModalResultListener
import com.kg.torvevik.AttendeePlayerView
import com.kg.torvevik.MainActivity
import com.kg.torvevik.R

/** App-side view and conversation helpers of the screens. */
object AppComposeHelpers {
    /** Two floats in one Long (x in the high 32 bits), as Compose packs an Offset. */
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /**
     * Starts a conversation with [playerPaths] (a [subject] for a group) through
     * "conversations-createConversation", whose result names the new conversationPath and how many
     * players blocked messages (numBlocked). The member picker returns them to its caller; any other
     * screen opens the conversation.
     */
    @JvmStatic
    fun createConversation(fragmentManager: FragmentManager, playerPaths: List<String>, subject: String?, host: Fragment) {
        val dialog = MessageDialogFragment()
        dialog.arguments = bundleOf("BV_OKTXT" to "OK")
        dialog.show(fragmentManager, "convo_create_load")
        val data = hashMapOf<String, Any?>("playerPaths" to playerPaths)
        subject?.let { data["subject"] = it }
        RequestSender.sendRequest("conversations-createConversation", data,
            errorMessage = "Error while starting the conversation.",
            onSuccess = { result ->
                val map = result as? Map<*, *>
                val path = map?.get("conversationPath") as? String
                val blocked = (map?.get("numBlocked") as? Number)?.toInt()
                dialog.dismissAllowingStateLoss()
                if (host is ModalResultListener) host.returnResult(path, blocked)
                else if (path != null) (host.activity as? MainActivity)?.openConversation(path.substringAfterLast('/'))
            },
            onFailure = { dialog.showError(it as? String ?: "Error while starting the conversation.") })
    }

    /** A player row (photo, name and username) for [parent]; a null player gives an empty row. */
    @JvmStatic
    fun inflatePlayerView(player: PlayerProfile?, activity: Activity, parent: ViewGroup): AttendeePlayerView {
        val view = AttendeePlayerBinding.inflate(LayoutInflater.from(activity), parent).let { it.rootView.binding = it; it.rootView }
        if (player != null) {
            view.playerPath = player.path
            view.nameLabel.text = player.name
            view.usernameLabel.text = "@" + player.username
            player.bindToImageView(view.imageView, true)
        }
        return view
    }

    /**
     * A reset player row for [parent] showing [player]: the name bold and upper-cased with
     * [boldName], the username as it is with [rawUsername] (else after "@"), and an "M" or "W"
     * prefix when [isMale] is known.
     */
    @JvmStatic
    fun createPlayerView(player: PlayerProfile, boldName: Boolean, rawUsername: Boolean, isMale: Boolean?,
                         activity: Activity, parent: ViewGroup): AttendeePlayerView {
        val view = AttendeePlayerBinding.inflate(LayoutInflater.from(activity), parent).let { it.rootView.binding = it; it.rootView }
        view.reset()
        view.setPlayer(player, boldName, rawUsername, isMale)
        return view
    }

    /** The frame of a compose screen: the whole size, on the theme's surface color. */
    @JvmStatic
    @Composable
    fun ScreenContainer(content: @Composable () -> Unit) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.surface) { content() }
    }
}
