// Stands in for renamed Financial Connections content lambdas: the native sheet's top bar (kind,
// the sheet's activity, its state), a renderer stand-in that draws nothing; and the transition spec lambda of
// an animated box (kind), which gives its spec for every segment.
package app.content

import androidx.compose.runtime.Composer
import app.animation.AnimationSpec
import app.runtime.ObservableState
import androidx.appcompat.app.AppCompatActivity

class ActivityContentLambda(
    @JvmField val kind: Int,
    @JvmField val activity: AppCompatActivity,
    @JvmField val state: ObservableState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}

class SpecLambda(@JvmField val spec: AnimationSpec, @JvmField val kind: Int) {
    fun specFor(segment: Any?, composer: Composer, changed: Int): AnimationSpec = spec
}
