// Stand-ins for obfuscated Compose text-field internals: h0_2 an event lambda (kind, target,
// state) that hands the value to a function target or else writes it into a state target;
// N0_2 a text layout result (a the served layout as line queries e line-of-offset, f line
// left, g line right, b.d/b.b line top/bottom; d maps a decoration-box position into the inner text field, here the
// same position); R0_2 the text of a field with its transforms (a the text, c the cached
// transformed text, d the transforms); q0_2 the scope the transforms run on (a the builder);
// e0_2 a field state whose u takes a new value (g its scroll state); a0_2.p rounds a width up to whole pixels.
package M

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextLayoutResult
import kotlin.math.ceil

class h0_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when {
            a is Function1<*, *> -> (a as Function1<Any?, Any?>).invoke(value)
            b is MutableState<*> -> (b as MutableState<Any?>).value = value
        }
    }
}

class N0_2(@JvmField val value: TextLayoutResult) {
    @JvmField val a = Lines(value)

    fun d(position: Long): Long = position

    class Lines(private val layout: TextLayoutResult) {
        fun e(offset: Int): Int = layout.getLineForOffset(offset)

        fun f(line: Int): Float = layout.getLineLeft(line)

        fun g(line: Int): Float = layout.getLineRight(line)

        /** The paragraph's line tops (d) and bottoms (b). */
        @JvmField val b = Paragraph(layout)
    }

    class Paragraph(private val layout: TextLayoutResult) {
        fun d(line: Int): Float = layout.getLineTop(line)

        fun b(line: Int): Float = layout.getLineBottom(line)
    }
}

class R0_2(@JvmField val a: S0.f_2?, @JvmField var c: S0.f_2?, @JvmField val d: List<Any?>)

class q0_2(@JvmField val a: Any?)

open class e0_2(@JvmField var u: Function1<Any?, Unit>) {
    @JvmField val g: MutableState<Any?> = mutableStateOf(null)
}

object a0_2 {
    @JvmStatic fun p(value: Float): Int = ceil(value).toInt()
}
