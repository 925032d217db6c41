// Stands in for Compose's composer implementation as lowered code casts and calls it: it is the
// served Composer; skipping()/isSkipping() read its skipping, skipGroup() skips to the group end and
// block on what endRestartGroup() gives back sets the restart block.
// app.runtime.ComposerImpl and app.runtime.RuntimeComposer name the same type.
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias ComposerImpl = Composer

fun Composer.skipping(): Boolean = skipping
fun Composer.isSkipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()

/** The block that restarts the group; Compose only takes it (updateScope), it never gives it back. */
var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the restart block is write-only")
    set(value) = updateScope(value)
