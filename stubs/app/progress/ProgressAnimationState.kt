// Stands in for a renamed Compose progress indicator's animation state: the animated offset the
// dots are drawn from.
package app.progress

import androidx.compose.runtime.State

interface ProgressAnimationState {
    val offsetState: State<*>
}
