// Stands in for the renamed async trace section end of the tracing library (API 29 and later).
package tracing

import android.os.Build
import android.os.Trace
import androidx.annotation.RequiresApi

object TraceSection {
    @RequiresApi(Build.VERSION_CODES.Q)
    @JvmStatic
    fun endAsyncSection(cookie: Int, name: String) = Trace.endAsyncSection(name, cookie)
}
