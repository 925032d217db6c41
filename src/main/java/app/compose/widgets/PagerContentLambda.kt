/*
 * Adapts a three-argument composable block to a four-argument callback for either a list item
 * scope or a page index, rebuilding the changed word it passes on.
 */
package app.compose.widgets

import androidx.compose.runtime.Composer
import composition.ComposableBlock
import runtime.*

class PagerContentLambda(content: ComposableBlock, kind: Int) :
    (Any?, Any?, Any?, Any?) -> Unit {

    val kind = kind

    val content = content

    override fun invoke(
        byParam: Any?,
        byParam2: Any?,
        byParam3: Any?,
        byParam4: Any?,
    ) {
        if (kind == 0) {
            val itemScope = byParam as ItemScope
            val composer = byParam3 as Composer?

            var flags = (byParam4 as Number).toInt()
            // If the scope's flag bits are unset, the composer is asked: 4 if the scope changed,
            // else 2.
            if ((flags and 6) == 0) {
                val changedBits = if ((composer as ComposerImpl).changed(itemScope)) 4 else 2
                flags = flags or changedBits
            }

            // Skips only when bits 2 and 128 are set and the low bit is clear: 128 from the caller
            // becomes 130 here and passes the test.
            if ((flags and 0x83) == 130 && (composer as ComposerImpl).skipping()) {
                composer.skipToGroupEnd()
            } else {
                content.invoke(itemScope, composer, flags and 0xe)
            }
        } else {
            val page = (byParam2 as Number).toInt()
            val composer = byParam3 as Composer?

            val flags = (byParam4 as Number).toInt()
            // Shifts the page's flag bits down into the first field: 32 becomes 4.
            content.invoke(page, composer, (flags shr 3) and 0xe)
        }

    }

}
