// Names the sign-in code uses for firebase-ui-auth's served flow results (the factory is
// app.results.FlowResult in Results.kt): the failure that carries a resolution intent (request code
// first, as the callers pass it).
package app.results

import android.app.PendingIntent
import com.firebase.ui.auth.data.model.PendingIntentRequiredException


class ResolutionResult(requestCode: Int, intent: PendingIntent?) : PendingIntentRequiredException(checkNotNull(intent), requestCode)
