// Stands in for Compose foundation's scope of one lazy list item, passed to the item's content.
package app.compose.widgets

interface ItemScope

/** The same scope under the name the item provider's factory uses. */
typealias LazyItemScope = ItemScope
