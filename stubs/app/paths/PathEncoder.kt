// Stands in for Firestore's encoded path (firebase-firestore, not served): the form a document
// path is stored in by the SQLite local store, each segment escaped and followed by a separator
// so that encoded paths sort like their segments.
package app.paths

object PathEncoder {
    private const val ESCAPE = '\u0001'
    private const val ENCODED_SEPARATOR = '\u0001'
    private const val ENCODED_NUL = '\u0010'
    private const val ENCODED_ESCAPE = '\u0011'

    @JvmStatic
    fun encode(path: List<String>): String {
        val builder = StringBuilder()
        for (segment in path) {
            for (c in segment) {
                when (c) {
                    '\u0000' -> builder.append(ESCAPE).append(ENCODED_NUL)
                    ESCAPE -> builder.append(ESCAPE).append(ENCODED_ESCAPE)
                    else -> builder.append(c)
                }
            }
            builder.append(ESCAPE).append(ENCODED_SEPARATOR)
        }
        return builder.toString()
    }
}
