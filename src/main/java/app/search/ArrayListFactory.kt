/*
 * Supplies a new, empty, mutable list of nullable elements on each call.
 */
package app.search

internal object ArrayListFactory : () -> ArrayList<Any?> {
  override fun invoke() = arrayListOf<Any?>()
}
