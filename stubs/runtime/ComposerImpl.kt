// Stands in for Compose's composer implementation as lowered code casts and calls it: it is the
// served Composer; skipping()/isSkipping() read its skipping and skipGroup() skips to the group end.
// app.runtime.ComposerImpl and app.runtime.RuntimeComposer name the same type.
package runtime

import androidx.compose.runtime.Composer

typealias ComposerImpl = Composer

fun Composer.skipping(): Boolean = skipping
fun Composer.isSkipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
