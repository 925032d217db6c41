package app.tournament

import android.net.Uri
import app.checkout.ActionHandlerLambda
import app.firebase.FirestoreProvider
import app.model2.Event
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Makes and keeps an event's share link. allowAnyShare is the share screen's switch: whether
 * anyone, not only the organizers, may share the link. The handler gets (link, null) once the
 * link is stored, or ("n/a", message) on failure.
 */
class DynamicLinkCreator(private val game: Event, private val allowAnyShare: Boolean) {

    /**
     * Builds a short link to the event's "/games/{id}" page; CallbackLambda 9 then saves it. The
     * short links live on their own host: MainActivity reads any other links.example path as a handle.
     */
    fun createLink(handler: ActionHandlerLambda?) {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse("https://links.example/${game.docPath}"))
            .setDomainUriPrefix("https://go.links.example")
            .buildShortDynamicLink()
            .addOnSuccessListener { CallbackLambda(9, handler, this).invoke(it) }
            .addOnFailureListener { CallbackLambda(9, handler, this).invoke(null) }
    }

    /** createLink under the name the create-event screen calls. */
    fun execute(handler: ActionHandlerLambda?) = createLink(handler)

    /** Stores the link and the share switch on the event document. */
    fun saveDynamicLink(link: String, handler: ActionHandlerLambda?) {
        FirestoreProvider.getFirestore().document(game.docPath)
            .update(mapOf<String, Any>("dynamicLink" to link, "allowAnyShareEventLink" to allowAnyShare))
            .addOnSuccessListener {
                game.dynamicLink = link
                game.allowAnyShareEventLink = allowAnyShare
                handler?.invoke(link, null)
            }
            .addOnFailureListener { handler?.invoke("n/a", "Failed to save link.") }
    }
}
