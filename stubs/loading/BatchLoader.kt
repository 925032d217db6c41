// Stands in for a renamed loader of a batch of item results: the batch generation, the results by
// item id and in arrival order, how many are still awaited, the list screen it redraws and whether
// a delayed refresh is posted. LoaderTask redraws the list on the main
// thread: step 1 (the delayed refresh) also clears the flag, step 2 follows the batch's last result.
package loading

import listscreen.ItemListFragment

class BatchLoader(@JvmField var fragment: ItemListFragment? = null) {
    @JvmField var generation: Int = 0
    @JvmField val results: MutableMap<String, Any?> = HashMap()
    @JvmField val loaded: MutableList<Any?> = ArrayList()
    @JvmField var pending: Int = 0
    @JvmField var attached: Boolean = false
    @JvmField var refreshScheduled: Boolean = false
}

class LoaderTask(private val loader: BatchLoader, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            1 -> loader.refreshScheduled = false
            else -> {}
        }
        loader.fragment?.listView()?.adapter?.notifyDataSetChanged()
    }
}
