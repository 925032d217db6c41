// Stand-ins for names the lowered holder of this package reads from libraries: Cloud Firestore's
// user data parse accumulator (source: 1 set, 2 merge set, 3 update, 4 argument, 5 array
// argument), Compose's pointer input change and pointer id equality (served types), and the
// cancellation of a coroutine channel with a cause (served cancel).
package app.store

import androidx.compose.ui.input.pointer.PointerId
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CancellationException

class ParseAccumulator(@JvmField val source: Int)

typealias PointerChange = androidx.compose.ui.input.pointer.PointerInputChange

object PointerIds {
    @JvmStatic fun equal(id: PointerId, other: Long): Boolean = id.value == other
}

fun Channel<*>.cancelWith(cause: CancellationException, closeOnly: Boolean) = cancel(cause)
