// Stand-in for Play in-app review's review manager as its launch step uses it: the main-thread
// handler the review screen's result receiver reports on. Its companion also carries the sign-in
// screens' terms text setup (firebase-ui-auth's PreambleHandler).
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.util.ui.PreambleHandler

class UiHelper(val handler: Handler = Handler(Looper.getMainLooper())) {
    companion object {
        /** The terms text [textRes] (with the button text [buttonRes], -1 for none) of the flow, in [view]. */
        fun bindTerms(context: Context, params: FlowParameters, buttonRes: Int, textRes: Int, view: TextView) =
            PreambleHandler.setup(context, params, buttonRes, textRes, view)
    }
}
