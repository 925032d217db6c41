// Stand-in for the obfuscated Compose text-field handle: the selection start, the selection end,
// or the cursor.
package M

enum class Q_2 { SelectionStart, SelectionEnd, Cursor }
