// Stand-in for obfuscated Financial Connections screen helpers: c a context's density, i the loading content (a renderer
// stand-in that draws nothing), W the activity's view model, whose u() would give the parent
// component (this build has none: null); z builds a serial descriptor of a kind (the served
// buildSerialDescriptor).
package e5

import android.content.Context
import androidx.compose.ui.unit.Density
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object e_2 {
    @JvmStatic fun i(changed: Int, composer: Any?) {}

    /** The density of a context (c): the served Density(context). */
    @JvmStatic fun c(context: Context): Density = Density(context)

    @JvmStatic
    fun z(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit): SerialDescriptor =
        buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)

    @JvmStatic fun W(composer: Any?): ActivityViewModel = ActivityViewModel

    object ActivityViewModel {
        fun u(): Any? = null
    }
}
