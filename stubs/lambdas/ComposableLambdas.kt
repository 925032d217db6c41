// Stand-in for the renamed Compose lambda factory: composableLambda(key, composer, block) is the
// served composableLambda with tracking on.
package lambdas

import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, composer: Any?, block: Any): ComposableLambda = g0.c_2.c(key, composer, block)
}
