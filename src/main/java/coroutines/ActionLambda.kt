/*
 * Lets a suspend block with an M_2 receiver be called with M_2 as an ordinary argument.
 */
package coroutines

import wd.M_2

internal class ActionLambda(
    private val block: suspend M_2.() -> Any?
) {
    suspend fun run(input: M_2): Any? = block(input)
}
