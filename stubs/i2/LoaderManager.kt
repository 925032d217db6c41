// Stand-in for the renamed androidx.loader LoaderManager: one manager per owner; initLoader creates
// the loader, loads it off the main thread and delivers the result on the main thread.
package i2

import android.os.Handler
import android.os.Looper
import j2.Loader
import java.util.WeakHashMap
import java.util.concurrent.Executors

class LoaderManager private constructor() {
    private val loaders = HashMap<Int, Loader<*>>()

    fun <D> initLoader(id: Int, callbacks: LoaderCallbacks<D>): Loader<D> {
        @Suppress("UNCHECKED_CAST")
        loaders[id]?.let { return it as Loader<D> }
        val loader = callbacks.onCreateLoader(id)
        loader.id = id
        loaders[id] = loader
        worker.execute {
            val data = loader.loadInBackground()
            main.post { if (loaders[id] === loader) callbacks.onLoadFinished(loader, data) }
        }
        return loader
    }

    fun destroyLoader(id: Int) {
        loaders.remove(id)
    }

    companion object {
        private val managers = WeakHashMap<Any, LoaderManager>()
        private val worker = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getInstance(owner: Any): LoaderManager = synchronized(managers) { managers.getOrPut(owner) { LoaderManager() } }
    }
}
