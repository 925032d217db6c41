// Stands in for kotlinx.coroutines' renamed Android handler dispatcher: the handler it posts to.
package looper

import android.os.Handler

class HandlerScheduler(val handler: Handler)
