// Stands in for the library's wrapper of a text value handed to a listener.
package wrappers

data class Wrapper(val value: String)
