// Stand-in for the renamed androidx.loader Loader: an id and a background load.
package j2

import android.content.Context

abstract class Loader<D>(context: Context) {
    val context: Context = context.applicationContext ?: context
    var id: Int = 0

    abstract fun loadInBackground(): D
}
