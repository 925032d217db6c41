// Stands in for firebase-ui-auth's email-link store under the name the email-link sign-in calls:
// once a link sign-in succeeds, the saved e-mail, session and pending response are cleared
// (handed on to the served EmailLinkPersistenceManager).
package app.authinit

import android.content.Context
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager

object AuthInitializer {
    fun initialize(context: Context) {
        EmailLinkPersistenceManager.getInstance().clearAllData(context)
    }
}
