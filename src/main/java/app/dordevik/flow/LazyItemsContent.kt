/*
 * Emits one list row from the item receiver, the item value and the composer flags. Kind 0 reads
 * the value as an index into backgroundColorProvider, treated as a list of PickerOption, and marks
 * the row selected when the PickerState in items holds that option's id. Any other kind treats the
 * value as an m2.k_2 entry and hands it to j7.r_2.b.
 */
package app.dordevik.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.actions.ClickAction
import app.optionlist.OptionRow
import app.options.PickerOption

class LazyItemsContent(
    val backgroundColorProvider: Any?,
    val items: Any?,
    val content: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function4<Any, Any?, Composer, Int, Unit> {
    override operator fun invoke(
        p1: Any, p2: Any?, p3: Composer, p4: Int,
    ): Unit {
        when (kind) {
            0 -> {
                val index = (p2 as Number).toInt()
                val dirty = if ((p4 and 0xe) == 0) {
                    (if (p3.changed(p1)) 4 else 2) or p4
                } else {
                    p4
                }
                val flags = if ((p4 and 0x70) == 0) dirty or (if (p3.changed(index)) 32 else 16) else dirty
                // Skips only when the masked flags equal 146. With p4 128 and neither p1 nor index
                // changed, the flags become 2 or 16 or 128 = 146 and the row is skipped; p4 0
                // yields 18 and the row always renders.
                if ((flags and 0x2db) == 146 && p3.skipping) {
                    p3.skipToGroupEnd()
                } else {
                    val option = (backgroundColorProvider as List<*>)[index] as PickerOption
                    OptionRow(
                        (items as PickerState).selectedIds.contains(option.id), false, content as ClickAction,
                        option, null, p3, 4144, 16
                    )
                }
            }
            else -> {
                var entry = p2 as m2.k_2?
                if (!((items as State<*>).value as Boolean)) {
                    // Fall back to the last visible entry equal to the current one.
                    val visible = (content as State<*>).value as List<*>
                    val current = entry
                    entry = visible.lastOrNull { current == it as m2.k_2 } as m2.k_2?
                }
                // If no visible entry matches, entry ends up null and nothing is emitted.
                if (entry != null) {
                    val lambda = g0.c_2.c(-1263531443, p3, C.I_2(25, entry, p1))
                    j7.r_2.b(entry, backgroundColorProvider as h0.g_2, lambda, p3, 384)
                }
            }
        }
    }
}
