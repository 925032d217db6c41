// Stands in for a debounced click's state: the time of the last click (ms).
package clicks

class ClickDebouncer {
    @JvmField var lastClickTime: Long = 0L
}
