// Stands in for the obfuscated library class that app.model.ParcelableSource hands out as its
// source; the tree reads none of its members.
package app.model

open class PoolDetailFragment
