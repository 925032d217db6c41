// Stand-in for a renamed list item that the sheet callbacks are handed.
package shapes

interface ShapeHolder
