// Stands in for an obfuscated bound-method lambda of a library: the object it was bound to.
package functions

class BoundLambda(@JvmField val bound: Any?)
