// Stands in for the renamed draw transform of a draw context: scale about a pivot (packed offset).
package transform

interface AppSession {
    fun scale(scaleX: Float, scaleY: Float, pivot: Long)
}
