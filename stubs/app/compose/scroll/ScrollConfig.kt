// Stands in for the renamed Compose fling behaviour a lazy column scrolls with.
package app.compose.scroll

typealias ScrollConfig = androidx.compose.foundation.gestures.FlingBehavior
