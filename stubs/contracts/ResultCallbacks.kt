// Stands in for renamed activity-result callbacks (handler, kind): each hands the result to its
// handler.
package contracts

import androidx.activity.result.ActivityResultCallback

class ResultCallback(@JvmField val handler: (Any?) -> Unit, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = handler(result)
}

class CollectResultCallback(@JvmField val handler: (Any?) -> Unit, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = handler(result)
}
