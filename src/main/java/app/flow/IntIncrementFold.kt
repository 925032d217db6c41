/*
 * Folding a CoroutineContext from 0 with INCREMENTER counts its elements.
 */
package app.flow

import kotlin.coroutines.CoroutineContext

object IntIncrementFold {
    val INCREMENTER: (Int, CoroutineContext.Element) -> Int = { acc, _ -> acc + 1 }
}
