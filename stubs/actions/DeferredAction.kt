// Stand-in for a renamed deferred block that is run later (invoke).
package actions

typealias DeferredAction = () -> Unit
