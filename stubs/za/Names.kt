// Stands in for Link's renamed sign-up view model and its state: its sign-up mode (a), the error sink (q), the state
// cell (f, value and compare-and-set i), the email, phone and name fields (n, o, p: b gives the
// current text) and the content built from them (b). The state's lowered copy keeps the fields
// whose mask bit is set (2, 4, 8).
package za

import androidx.lifecycle.ViewModel

abstract class o_2 : ViewModel() {
    abstract val a: H_2
    abstract val q: Sink
    abstract val f: Cell
    abstract val n: Field
    abstract val o: Field
    abstract val p: Field

    abstract fun content(email: String, phone: String, name: String): Any?

    fun interface Sink {
        fun j(value: Any?)
    }

    class Cell(initial: Any?) {
        @Volatile var value: Any? = initial

        @Synchronized
        fun i(expect: Any?, update: Any?): Boolean {
            if (value !== expect) return false
            value = update
            return true
        }
    }

    class Field(@JvmField val b: Function0<*>)

    companion object {
        @JvmStatic
        fun b(presenter: o_2, email: String, phone: String, name: String): Any? = presenter.content(email, phone, name)
    }
}

class q_2(@JvmField val a: Any?, @JvmField val b: Boolean, @JvmField val c: Boolean, @JvmField val d: Any?) {
    companion object {
        @JvmStatic
        fun a(state: q_2, content: Any?, b: Boolean, c: Boolean, d: Any?, mask: Int): q_2 =
            q_2(
                content,
                if (mask and 2 != 0) state.b else b,
                if (mask and 4 != 0) state.c else c,
                if (mask and 8 != 0) state.d else d,
            )
    }
}
