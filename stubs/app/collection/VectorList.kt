// Stand-in for Compose's mutable-vector backed list of layout children: the vector and get.
package app.collection

import androidx.compose.runtime.collection.MutableVector

class VectorList(@JvmField val vector: MutableVector<Any?>) {
    fun get(index: Int): Any? = vector[index]
}
