// Stands in for the renamed kotlinx.coroutines flow built from a suspend block (the flow { } builder):
// each collection runs the block with the collector.
package game

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class Game(private val block: suspend (FlowCollector<Any?>) -> Unit) : Flow<Any?> by flow<Any?>({ block(this) })
