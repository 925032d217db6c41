/*
 * Both kinds leave the ScopeBlock untouched, so INSTANCE_ZERO and INSTANCE_ONE are interchangeable
 * do-nothing builder blocks shared as singletons.
 */
package app.scope

import kotlin.jvm.internal.Lambda

/** Builder block that leaves the [ScopeBlock] unchanged. */
class ScopeBlockLambda(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function1<ScopeBlock, Unit> {
  override fun invoke(scope: ScopeBlock) {
    when (kind) {
      0 -> Unit
      else -> Unit
    }
  }

  companion object {
    val INSTANCE_ZERO = ScopeBlockLambda(1, 0)
    val INSTANCE_ONE = ScopeBlockLambda(1, 1)
  }
}
