// Stands in for renamed Compose content lambdas under app.lambdas: the trailing content of a list
// item (draws nothing).
package app.lambdas

import androidx.compose.runtime.Composer

object ContentLambdas {
    @JvmField val trailing: (Composer, Int) -> Unit = { _, _ -> }
}
