// Stands in for renamed values of a pane's bullets: a text and an icon by its URL.
package values

class TextSource(@JvmField val text: Any?)

class IconSource(@JvmField val url: String)
