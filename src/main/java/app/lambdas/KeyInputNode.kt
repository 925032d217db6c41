/*
 * Handles key and pointer input for a node and reports presses to a host. An enter-style key-down
 * records one press per key in pressedKeys and hands a block carrying it to wd.Q_2.r. The matching
 * key-up removes that press, hands off a release block and calls onKey. ensureAttached creates the
 * subscription from source on first need, making a host when none was given. C0 tears it down, and
 * update does so when the host or source changes. releasePressedKeys must run before a host is
 * swapped or dropped, so the pending records reach the old one.
 */
package app.lambdas

import A.C0_2
import A.U_2
import A.Y_2
import A.a_2
import A.f_2
import A.g_2
import A.h_2
import A.i_2
import A.j_2
import A.s0_2
import android.view.KeyEvent

abstract class KeyInputNode(
    host: E.j_2?,
    source: s0_2?,
    active: Boolean,
    label: String?,
    tag: Q0.g_2?,
    onKey: () -> Unit,
) : J0.o_2(), J0.t0_2, B0.d_2, p0.c_2, J0.v0_2, J0.y0_2 {

    val value: C0_2 = DEFAULT
    var host: E.j_2? = host
    var source: s0_2? = source
    var label: String? = label
    var tag: Q0.g_2? = tag
    var active = active
    var onKey: () -> Unit = onKey

    /**
     * Keeps the host the caller passed, while host may instead hold one that ensureAttached
     * created; C0 and update compare against this value.
     */
    var lastHost: E.j_2? = host
    var subscription: J0.m_2? = null
    /**
     * True only when no host was given but a source was; in that case B0 skips attaching, and
     * attachment waits for focus, key or pointer input.
     */
    var ready = host == null && source != null
    /**
     * Insertion-ordered and keyed by key, so a held key keeps one press; a repeated key-down for
     * it returns false.
     */
    val pressedKeys = LinkedHashMap<B0.a_2, E.l>()
    var pendingGesture: E.g_2? = null
    var innerNode: D0.M_2? = null
    var pendingPress: E.l? = null
    var lastTime: Long = 0L

    final override fun r(): Any = value
    final override fun y0(): Boolean = false
    final override fun k0(): Boolean = true

    val pressHandler = U_2()
    val keyHandler = Y_2(host)

    /**
     * When inactive, Q0.q_2.i is set instead of delegating to keyHandler; subclasses append their
     * own entries last through applyExtraSemantics.
     */
    final override fun p(config: Q0.j_2) {
        tag?.let { Q0.s.f(config, it.a) }
        config.h(Q0.i_2.b, Q0.a_2(label, a_2(this, 0)))
        if (active) keyHandler.p(config) else config.h(Q0.q_2.i, Unit)
        applyExtraSemantics(config)
    }

    open fun applyExtraSemantics(config: Q0.j_2) {}

    /**
     * Attaches only when focusState.b() holds, and forwards to keyHandler only while active.
     */
    final override fun D(focusState: p0.t_2) {
        if (focusState.b()) ensureAttached()
        if (active) keyHandler.D(focusState)
    }

    final override fun R(event: KeyEvent): Boolean {
        ensureAttached()
        if (active) {
            if (f5.d_2.K(B0.c_2.l0(event), 2)) {
                // DPAD center, enter and numpad enter
                when ((B0.c_2.i0(event) shr 32).toInt()) {
                    23, 66, 160 -> {
                        val key = B0.a_2(m6.b_2.g(event.keyCode))
                        // A press is stamped with lastTime, which the latest pointer event set;
                        // true consumes the down, and a duplicate down returns false.
                        if (key !in pressedKeys) {
                            val press = E.l(lastTime)
                            pressedKeys[key] = press
                            if (host != null) {
                                wd.Q_2.r(x0(), null, null, f_2(this, press, null), 3)
                            }
                            return true
                        }
                        return false
                    }
                }
            }
        }
        if (active && f5.d_2.K(B0.c_2.l0(event), 1)) {
            when ((B0.c_2.i0(event) shr 32).toInt()) {
                23, 66, 160 -> {
                    val key = B0.a_2(m6.b_2.g(event.keyCode))
                    val press = pressedKeys.remove(key)
                    if (press != null && host != null) {
                        wd.Q_2.r(x0(), null, null, g_2(this, press, null), 3)
                    }
                    // Runs even when no press was recorded, for example when the down arrived
                    // while inactive, or when there is no host.
                    onKey()
                    return true
                }
            }
        }
        return false
    }

    final override fun o(event: KeyEvent): Boolean = false

    /**
     * The pending gesture is cleared even when there is no host to notify.
     */
    final override fun g0() {
        host?.let { interactions ->
            pendingGesture?.let { interactions.b(E.h_2(it)) }
        }
        pendingGesture = null
        innerNode?.g0()
    }

    final override fun B0() {
        if (!ready) ensureAttached()
        if (active) {
            J0(pressHandler)
            J0(keyHandler)
        }
    }

    /**
     * Presses are released first while host is still set; a host this node created itself
     * (lastHost null) is dropped so the next attach builds a fresh one.
     */
    final override fun C0() {
        releasePressedKeys()
        if (lastHost == null) host = null
        subscription?.let { K0(it) }
        subscription = null
    }

    fun releasePressedKeys() {
        host?.let { cfg ->
            val refresh = pendingPress
            if (refresh != null) cfg.b(E.k_2(refresh))
            val refreshG = pendingGesture
            if (refreshG != null) cfg.b(E.h_2(refreshG))
            for (t in pressedKeys.values) {
                cfg.b(E.k_2(t))
            }
        }
        pendingPress = null
        pendingGesture = null
        pressedKeys.clear()
    }

    /**
     * Does nothing when already subscribed or when there is no source; the host is created before
     * M0 and the subscription, so host!! is set by then.
     */
    fun ensureAttached() {
        if (subscription != null) return
        val current = source ?: return
        if (host == null) host = E.j_2()
        keyHandler.M0(host)
        val attached = current.b(host!!)
        J0(attached)
        subscription = attached
    }

    /**
     * A host change releases presses into the old host before swapping. An activity change
     * registers or removes both handlers, releasing presses on deactivation. onKey is always
     * replaced.
     */
    fun update(host: E.j_2?, source: s0_2?, active: Boolean, label: String?,
               tag: Q0.g_2?, onKey: () -> Unit) {
        var sourceChanged = false
        if (this.lastHost != host) {
            releasePressedKeys()
            this.lastHost = host
            this.host = host
            sourceChanged = true
        }
        if (this.source != source) {
            this.source = source
            sourceChanged = true
        }
        if (this.active != active) {
            if (active) { J0(pressHandler); J0(keyHandler) }
            else { K0(pressHandler); K0(keyHandler); releasePressedKeys() }
            J0.g_2.l(this)
            this.active = active
        }
        if (this.label != label) { this.label = label; J0.g_2.l(this) }
        if (this.tag != tag) { this.tag = tag; J0.g_2.l(this) }
        this.onKey = onKey
        val newReady = this.lastHost == null && this.source != null
        if (this.ready != newReady) {
            this.ready = newReady
            // Losing the ready state with no subscription forces an attach below.
            if (!newReady && subscription == null) sourceChanged = true
        }
        // Rebuilds only when something changed and a subscription exists or the node is not
        // waiting in the ready state; e.g. a swapped source while ready and never attached stays
        // deferred.
        if (sourceChanged && (subscription != null || !ready)) {
            subscription?.let { K0(it) }
            subscription = null
            ensureAttached()
        }
        // Refreshed every time so keyHandler also sees a host made by ensureAttached.
        keyHandler.M0(this.host)
    }

    abstract fun createChildNode(scope: D0.M_2, input: j_2): Any?

    final override fun O(pointerEvent: D0.j_2, pass: D0.k_2, size: Long) {
        // half of the packed width and height gives the node's centre
        val center = (size shr 33 shl 32) or ((size shl 32 shr 33) and 0xffffffffL)
        lastTime = ka.a_2.f((center shr 32).toInt(), (center and 0xffffffffL).toInt())
        ensureAttached()
        if (active && pass == D0.k_2.Main) {
            val type = pointerEvent.d
            if (D0.u_2.d(type, 4)) {
                wd.Q_2.r(x0(), null, null, h_2(this, null), 3)
            } else if (D0.u_2.d(type, 5)) {
                wd.Q_2.r(x0(), null, null, i_2(this, null), 3)
            }
        }
        // Created and registered on the first pointer event; after that it receives every pass.
        if (innerNode == null) {
            val node = D0.M_2(null, null, null, j_2(this, null))
            J0(node)
            innerNode = node
        }
        innerNode?.O(pointerEvent, pass, size)
    }

    companion object {
        @JvmField
        val DEFAULT = C0_2(2)
    }
}
