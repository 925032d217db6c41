// Stands in for a renamed label style an icon label is drawn with.
package labels

interface LabelStyle
