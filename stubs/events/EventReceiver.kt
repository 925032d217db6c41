// Stands in for Crashlytics' analytics event receiver (not served): it takes one event's bundle.
package events

import android.os.Bundle

interface EventReceiver {
    fun onEvent(bundle: Bundle)
}
