// Stand-in for the obfuscated API-29 trace helper: c says whether tracing is on.
package E2

import android.os.Trace

object a_2 {
    @JvmStatic fun c(): Boolean = Trace.isEnabled()
}
