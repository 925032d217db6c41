@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Stands in for the obfuscated Compose runtime ComposerImpl: it is the served Composer, and its
// short member names hand on to Composer's members (x = skipping, L = skipToGroupEnd,
// S/R = start a replaceable group, p = end a group or node, T/r = start/end a restart group,
// V/e0/l = node start/use/create, G/b0 = remembered value, f/d/g/c/e = changed, h = changed
// instance, k = consume a local, m = current local map, O = inserting, P = compound key hash,
// N/q = start/end the defaults group, w = defaults invalid). d on what r() gives back sets the
// block that restarts the group.
package Y

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope

typealias p_2 = Composer

val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash

fun Composer.x(): Boolean = skipping
fun Composer.L() = skipToGroupEnd()
fun Composer.w(): Boolean = defaultsInvalid
fun Composer.N() = startDefaults()
fun Composer.q() = endDefaults()
fun Composer.S(key: Int) = startReplaceGroup(key)
fun Composer.R(key: Int) = startReplaceableGroup(key)
fun Composer.T(key: Int): Composer = startRestartGroup(key)
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.V() = startReusableNode()
fun Composer.e0() = useNode()
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.G(): Any? = rememberedValue()
fun Composer.b0(value: Any?) = updateRememberedValue(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.c(value: Float): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.k(local: CompositionLocal<*>): Any? = consume(local)
fun Composer.m(): o0_2 = currentCompositionLocalMap

/** The block that restarts the group; Compose only takes it (updateScope), it never gives it back. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the restart block is write-only")
    set(value) = updateScope(value)
