// Stands in for the 3DS SDK's obfuscated environment: built from the context holder, or from a
// context and the coroutine context its work runs in.
package threeds.environment

import android.content.Context
import kotlin.coroutines.CoroutineContext
import threeds.android.AndroidContextHolder

class SdkEnvironment(val holder: AndroidContextHolder?, val context: Context?, val coroutineContext: CoroutineContext?) {
    constructor(holder: AndroidContextHolder) : this(holder, null, null)

    constructor(context: Context, coroutineContext: CoroutineContext) : this(null, context, coroutineContext)
}
