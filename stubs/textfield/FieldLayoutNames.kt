// Stands in for the renamed Compose text-field layout state: its last text layout (null before the
// first layout) and the field's coordinates (null while not placed).
package textfield

import text.ParagraphGroup

interface FieldLayoutState {
    fun layoutResult(): FieldLayoutResult?
    fun coordinates(): FieldCoordinates?
}

class FieldLayoutResult(val layout: FieldTextLayout)

class FieldTextLayout(val paragraphs: ParagraphGroup)

fun interface FieldCoordinates {
    /** The packed local offset in root coordinates. */
    fun toRoot(localOffset: Long): Long
}
