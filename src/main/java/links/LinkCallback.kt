package links

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.kg.torvevik.MainActivity

/**
 * Success callback of FirebaseDynamicLinks.getDynamicLink; kind 17 opens the link's target in
 * MainActivity the same way a direct app link is opened at start.
 */
class LinkCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (kind == 17) {
            val path = (result as PendingDynamicLinkData?)?.link?.path ?: return Unit
            if (path.startsWith("/games/")) {
                // "/games/abc" is stored as "games/abc" and opened once a player is signed in.
                activity.showingDeepLinkedGameId = path.removePrefix("/")
                activity.openPendingGameLink()
            } else {
                val linkPath = path.replace("/", "")
                if (linkPath.isNotEmpty()) activity.resolveLinkPath(linkPath)
            }
        }
        return Unit
    }
}
