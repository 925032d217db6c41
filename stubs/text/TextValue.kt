// Stand-in for a renamed text value an input field composable shows; nothing reads its members.
package text

open class TextValue
