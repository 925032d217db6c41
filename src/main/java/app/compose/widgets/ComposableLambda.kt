/*
 * Defers a call to one of four composables, chosen by kind: an ItemProvider item, a container, a
 * PageItemProvider item or a button. This lets the call be replayed later, such as from a restart
 * scope. The two public constructors store their Int arguments in opposite fields, so which field
 * holds the flag word depends on the kind.
 */
package app.compose.widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import boxes.Containers
import buttons.Buttons
import composition.ComposableBlock
import layout.LazyItemProvider
import pager.PageItemProvider
import runtime.ChangedFlags

class ComposableLambda private constructor(
    kind: Int,
    value: Any?,
    additionalCombinedChangedFlags: Int,
    content: Any?,
    realChanged1: Int,
) : (Composer, Int) -> Unit {

    /**
     * Item form: index goes to additionalCombinedChangedFlags and changed goes to realChanged1.
     * For kind 0, provider must be an ItemProvider; for kind 2, it must be a PageItemProvider.
     */
    constructor(provider: LazyItemProvider, index: Int, key: Any?, changed: Int, kind: Int) :
        this(kind, provider, index, key, changed)

    /**
     * Content form for kind 1 and kinds above 2: changed goes to additionalCombinedChangedFlags
     * and changed1 goes to realChanged1.
     */
    constructor(value: Any?, content: Function2<*, *, *>, changed: Int, changed1: Int, kind: Int) :
        this(kind, value, changed, content, changed1)

    val kind = kind

    val value = value

    val value2 = content

    val additionalCombinedChangedFlags = additionalCombinedChangedFlags

    val realChanged1 = realChanged1

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // For item kinds the flag word is realChanged1, ORed with 1 before updating.
                val updatedChanged1 = ChangedFlags.updateChangedFlags(realChanged1 or 1)

                (value as ItemProvider).Item(
                    additionalCombinedChangedFlags,
                    value2,
                    composer,
                    updatedChanged1,
                )
            }
            1 -> {
                // For the container and the button the flag word is
                // additionalCombinedChangedFlags, and realChanged1 goes through unchanged as the
                // second flag word.
                val updatedChanged1 = ChangedFlags.updateChangedFlags(additionalCombinedChangedFlags or 1)

                Containers.container(
                    value as Modifier,
                    value2 as Function2<*, *, *>,
                    composer,
                    updatedChanged1,
                    realChanged1,
                )
            }
            2 -> {
                val updatedChanged1 = ChangedFlags.updateChangedFlags(realChanged1 or 1)

                (value as PageItemProvider).Item(
                    additionalCombinedChangedFlags,
                    value2,
                    composer,
                    updatedChanged1,
                )
            }
            else -> {
                val updatedChanged1 = ChangedFlags.updateChangedFlags(additionalCombinedChangedFlags or 1)

                Buttons.button(
                    value as Function0<*>,
                    value2 as ComposableBlock,
                    composer,
                    updatedChanged1,
                    realChanged1,
                )
            }

        }
    }

}
