// Stands in for a renamed color spec a color text field is drawn with.
package colors

interface ColorSpec
