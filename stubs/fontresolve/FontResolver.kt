// Stands in for the renamed Compose font resolver: the served FontFamily.Resolver.
package fontresolve

typealias FontResolver = androidx.compose.ui.text.font.FontFamily.Resolver
