// Stands in for the renamed Compose MutatePriority (the priority order of mutations).
package shared

typealias MutationPriority = androidx.compose.foundation.MutatePriority
