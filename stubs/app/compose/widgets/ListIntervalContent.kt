// Stands in for Compose foundation's lazy list interval content (internal there): built from the
// list's content block, which adds the items.
package app.compose.widgets

class ListIntervalContent(val content: (Any?) -> Unit)
