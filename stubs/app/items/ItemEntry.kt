// Stands in for a renamed list entry an item card shows.
package app.items

interface ItemEntry
