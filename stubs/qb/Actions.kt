// Stand-ins for obfuscated Stripe sheet pieces: s the view-model side that takes actions (a; a
// plain stand-in that does nothing with them), built from the form's parts; a_2
// its state (a the selection it holds), X_2 a list item; the actions are b_2 (a form event with
// the current selection) and L_2 (an item was picked).
package qb

open class s(vararg parts: Any?) {
    /** The parts the vertical form is built from, in the order given. */
    @JvmField val parts: List<Any?> = parts.toList()

    open fun a(action: Any) {}
}

class a_2(@JvmField val a: Any?)

class X_2

class b_2(@JvmField val event: db.c_2, @JvmField val selection: Any?)

class L_2(@JvmField val item: X_2)
