@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Stands in for Compose's composer implementation under its app.runtime names: it is the served
// Composer, and the names lowered code calls hand on to Composer's members (begin/startGroup start
// a replaceable group, closeGroup/end end a group or node, read/writeRemembered the remembered
// slot, readLocal consumes a local).
package app.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

typealias ComposerImpl = Composer
typealias RuntimeComposer = Composer

val Composer.compoundKey: Int get() = compoundKeyHash

fun Composer.isSkipping(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.beginGroup(key: Int) = startReplaceGroup(key)
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.closeGroup(isNode: Boolean) = end(isNode)
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.changedFloat(value: Float): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.readRemembered(): Any? = rememberedValue()
fun Composer.writeRemembered(value: Any?) = updateRememberedValue(value)
fun Composer.readLocal(local: CompositionLocal<*>): Any? = consume(local)
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
