// Stands in for the renamed payment-form string resolving: a message given as a resolvable string,
// a string resource id or any other value, shown as text. Resources come from the application
// context (this build has no Compose compiler, so composition locals cannot be read).
package strings

import androidx.compose.runtime.Composable
import com.google.firebase.FirebaseApp
import com.stripe.android.core.strings.ResolvableString

object StringResolver {
    @Composable
    fun resolve(message: Any?): String {
        val context = FirebaseApp.getInstance().applicationContext
        return when (message) {
            is ResolvableString -> message.resolve(context)
            is Int -> context.getString(message)
            null -> ""
            else -> message.toString()
        }
    }
}
