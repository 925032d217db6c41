/*
 * Runs search requests for one Query through the client in config.b and publishes their progress.
 * Each launchSearch starts a coroutine on scope that raises loading, runs the search on
 * Dispatchers.Default with the shared headers, stores the response in result and then lowers
 * loading. Running jobs are kept in the fixed slots of requestQueue so cancelAll can stop them.
 */
package app.search3

import T2.e_2
import Y1.AppSession as h_2
import com.algolia.search.model.search.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.H_2
import o7.g_2

class SearchController(val config: h_2) {
    val query = Query()


    val isMultiQuery: Boolean = true


    val scope: CoroutineScope = Bd.f_2()
    val requestQueue = A5.f_2(6)
    val loading = d3.c_2(false)
    val pendingState = d3.c_2<Any?>(null)


    val result = d3.c_2<Any?>(null)
    val headers = g_2(8)

    /**
     * Appends h3.a_2.a to the User-Agent header sent with every request.
     */
    init {

        (headers.b as LinkedHashMap<String, String>)["User-Agent"] = "; InstantSearchAndroid (2.11.0)" + h3.a_2.a
    }

    val callbacks = h3.c_2(this)

    val filters: Set<Nothing> = emptySet()

    fun cancelAll() {
        for (index in 0..<requestQueue.b) {
            val slot = ((requestQueue.c as H_2).b as Array<vd.a_2>)[index]
            // Empty the slot atomically and cancel the job it held
            (vd.a_2.b.getAndSet(slot, null) as Job?)?.cancel()
        }
    }

    fun launchSearch(): Job {
        val job = scope.launch(callbacks) {
            loading.T(true)

            result.T(withContext(Dispatchers.Default) {
                // isMultiQuery is fixed to true, so the multi-query call i, which also takes
                // filters, is the path taken.
                if (isMultiQuery) {
                    (config.b as e_2).i(query, filters, headers)
                } else {
                    (config.b as e_2).C(query, headers)
                }
            })

            loading.T(false)
        }
        val slots = (requestQueue.c as H_2).b as Array<vd.a_2>
        val freeIndex = (0..<requestQueue.b).firstOrNull { slots[it].a == null }
        if (freeIndex != null) {
            vd.a_2.b.compareAndSet(slots[freeIndex], null, job)
        } else {
            // All slots are busy: cancel the oldest job and shift the others down
            for (index in 0..<requestQueue.b) {
                if (index == 0) {
                    (slots[index].a!! as Job).cancel()
                }
                // Each slot takes the next slot's job and the last slot takes the new one, so when
                // every slot is full the oldest job is dropped.
                slots[index].a = if (index == requestQueue.b - 1) job else slots[index + 1].a as Job?
            }
        }
        job.invokeOnCompletion(app.lambdas2.DispatchLambda(2, requestQueue, job) as (Throwable?) -> Unit)
        return job
    }
}
