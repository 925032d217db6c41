// Stand-ins for renamed Compose layout spacing: ContentPadding the served PaddingValues and
// ItemArrangement the served Arrangement.Vertical.
package spacing

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues

typealias ItemArrangement = androidx.compose.foundation.layout.Arrangement.Vertical
