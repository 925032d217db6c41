// Stands in for renamed payment sheet launch pieces: a launcher (suppliers of the publishable key
// and account id, a flag, options, a request code and the activity launcher it starts with), and
// the two launch arguments it builds for a Google Pay or a Link selection.
package launchers

import androidx.activity.result.ActivityResultLauncher

interface Launcher {
    val keySupplier: () -> Any?
    val idSupplier: () -> Any?
    val flag: Boolean
    val options: Any?
    val code: Int?
    val activityLauncher: ActivityResultLauncher<Any?>
}

data class ResultInstant(
    val publishableKey: String,
    val accountId: String,
    val flag: Boolean,
    val options: Any?,
    val enabled: Boolean,
    val gatewayName: String,
    val code: Int?,
)

data class ResultLink(
    val publishableKey: String,
    val accountId: String,
    val flag: Boolean,
    val options: Any?,
    val enabled: Boolean,
    val gatewayName: String,
    val code: Int?,
)
