// Stands in for firebase-ui-auth's helper-activity intent (its builder is protected): an intent
// for the target activity carrying the flow parameters.
package app.authui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.util.ExtraConstants

object IntentBuilder {
    fun createIntent(context: Context, target: Class<out Activity>, flowParams: FlowParameters): Intent =
        Intent(context, target).putExtra(ExtraConstants.FLOW_PARAMS, flowParams)
            .apply { setExtrasClassLoader(AuthUI::class.java.classLoader) }
}
