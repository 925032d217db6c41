/*
 * Passes scope and a block running selectionLoop(owner) to K2.B_2.l.
 */
package app.lambdas

import A.p_2

suspend fun launchBlock(scope: D0.M_2, owner: p_2) {
    K2.B_2.l(scope) { selectionLoop(owner) }
}
