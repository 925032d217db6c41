// Stands in for a 3-D Secure 2 SDK helper built from the error reporter and a work context.
package params

import kotlin.coroutines.CoroutineContext

class ParamsDelegate(@JvmField val kind: Int, @JvmField val errorReporter: Any?, @JvmField val workContext: CoroutineContext)
