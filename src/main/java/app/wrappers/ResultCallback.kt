package app.wrappers

/**
 * Hands each result on to [result]; [kind] names the call site (4: MediaHolder.loadBitmap, which
 * also passes a stale backup bitmap before the download ends).
 */
class ResultCallback<T>(val kind: Int, val result: (T) -> Unit) : (T) -> Unit {
    override fun invoke(value: T) = result(value)
}
