// Stands in for the renamed Compose saveable SaverScope (the receiver of a Saver's save function).
package saving

typealias SaveScope = androidx.compose.runtime.saveable.SaverScope
