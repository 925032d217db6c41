// Stands in for the renamed Compose ScrollState.
package app.utils

typealias ScrollState = androidx.compose.foundation.ScrollState
