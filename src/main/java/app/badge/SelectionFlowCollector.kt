/*
 * Collects the flow that g returns for selectionState and hands each value to collector.
 */
package app.badge

import zd.g

class SelectionFlowCollector(
    val selectionState: zd.M_2,
    val collector: (Any?) -> Unit
) {
    suspend fun run() {
        g(selectionState).collect { collector(it) }
    }
}
