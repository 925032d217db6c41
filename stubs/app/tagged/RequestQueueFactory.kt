// Stand-in for Volley's Volley.newRequestQueue and RequestQueue (Volley is not in the build): a
// queue runs each added request on a background thread and delivers its result on the main thread.
package app.tagged

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.volley.toolbox.j_2

object RequestQueueFactory {
    @Suppress("UNUSED_PARAMETER")
    fun newRequestQueue(context: Context): RequestQueue = RequestQueue()
}

class RequestQueue {
    private val main = Handler(Looper.getMainLooper())

    /** Adds a request: it is sent at once. */
    fun a(request: j_2): j_2 {
        Thread { val deliver = request.perform(); main.post { deliver() } }.start()
        return request
    }
}
