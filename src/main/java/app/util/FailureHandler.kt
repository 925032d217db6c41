/*
 * Handles a failed Play services task according to the integer kind given at construction: kind 6
 * zeroes the cache's pending count, 5 ends list loading, 3 and 2 reset fields in AppUtils, 0 logs
 * the error, and every other kind does nothing.
 */
package app.util

import app.dispatch.AppUtils
import android.util.Log
import app.jalrivik.BeachDataCache
import app.jalrivik.ResultEvent as EventType
import app.jalrivik.ObserverRegistry
import app.jalrivik.PlayerDirectory
import com.google.android.gms.tasks.OnFailureListener

class FailureHandler(val kind: Int) : OnFailureListener {
    private fun handleError(e: Exception) {}

    override fun onFailure(e: Exception) {
        when (kind) {
            9 -> { }

            8 -> { }

            7 -> { }

            6 -> BeachDataCache.pendingCount = 0

            // The loading flag is cleared before observers are notified, so MY_LISTS_LOADED
            // handlers already see loading as false.
            5 -> {
                PlayerDirectory.loading = false
                ObserverRegistry.notifyObservers(EventType.MY_LISTS_LOADED, null)
            }

            4 -> { }

            3 -> AppUtils.previousLocation = null

            2 -> AppUtils.osTokenSent = false

            1 -> { }

            0 -> Log.e("FirebaseCrashlytics", "Error fetching settings.", e)

            else -> { }
        }
    }
}
