// Stands in for a renamed one-argument callback of the Compose form code (a function of the value).
package callbacks

typealias ValueCallback = (Any?) -> Any?
