// Stands in for a library's renamed wrapper of styled attributes: it hands out the TypedArray it
// wraps.
package styling

class StyledAttributes(@JvmField val typedArray: Any?)
