// Stands in for Compose foundation's scope of one lazy list item, passed to the item's content.
package app.compose.widgets

interface ItemScope
