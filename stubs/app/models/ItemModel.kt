// Stands in for a renamed list item model under app.models: its id and label.
package app.models

open class ItemModel(@JvmField val id: String = "", @JvmField val label: String = "")
