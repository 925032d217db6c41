// Stands in for Compose UI's modifier pieces as lowered code calls them: the element type, the
// empty modifier (Modifier's companion), a composed modifier with its factory, and the
// materializer (the served Composer.materialize).
package app.modifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias ModifierElement = Modifier.Element

object ModifierCompanion {
    @JvmField val INSTANCE: Modifier = Modifier
}

/** A modifier built when materialized: factory(receiver, composer, changed). */
open class ComposedModifier(@JvmField val factory: Function3<Modifier, Composer, Int, Modifier>) : Modifier.Element

object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
