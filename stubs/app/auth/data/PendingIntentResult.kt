// Hands the flow parameters and the "start this pending intent" failure on to firebase-ui-auth's
// FlowParameters and PendingIntentRequiredException (request code first, as the screens pass it).
package app.auth.data

import android.app.PendingIntent
import com.firebase.ui.auth.data.model.PendingIntentRequiredException

typealias FlowParameters = com.firebase.ui.auth.data.model.FlowParameters

fun PendingIntentResult(requestCode: Int, intent: PendingIntent): PendingIntentRequiredException =
    PendingIntentRequiredException(intent, requestCode)
