/*
 * Follows one pointer for owner. After C.j1_2.c returns the first down change, owner.q and owner.a
 * are taken from it. Each Main-pass event then keeps the tracked change while it is pressed, or
 * else uses cd.f_2.N0 of the pressed changes. Once nothing is pressed, owner.q becomes null and
 * the loop returns.
 */
package app.lambdas

import A.p_2

suspend fun D0.K_2.selectionLoop(owner: p_2) {
    val down = C.j1_2.c(this, 2)
    owner.q = D0.v_2(down.a)
    owner.a = q0.c_2(down.c)
    while (true) {
        val changes = a(D0.k_2.Main).a
        val pressed = ArrayList<D0.w_2>(changes.size)
        for (index in 0 until changes.size) {
            val change = changes[index]
            if (change.d) pressed.add(change)
        }
        // keep following the tracked pointer while it is still pressed
        var tracked: D0.w_2? = null
        for (index in 0 until pressed.size) {
            val change = pressed[index]
            val id = owner.q
            if (id != null && change.a == id.a) {
                tracked = change
                break
            }
        }
        if (tracked == null) tracked = cd.f_2.N0(pressed)
        if (tracked != null) {
            owner.q = D0.v_2(tracked.a)
            owner.a = q0.c_2(tracked.c)
        }
        if (pressed.isEmpty()) {
            owner.q = null
            return
        }
    }
}
