// Stand-in for a renamed clickable list item: onClick is the block a click runs.
package widgets

class ClickableItem(@JvmField val onClick: Any?)
