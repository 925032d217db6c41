// Stand-in for an obfuscated kotlinx.coroutines.flow wrapper flow that passes on its upstream.
package zd

import kotlinx.coroutines.flow.Flow

class g(private val upstream: Flow<Any?>) : Flow<Any?> by upstream
