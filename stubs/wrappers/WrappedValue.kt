// Stand-in for a renamed wrapper of a value a value view shows.
package wrappers

data class WrappedValue(val value: Any?)
