// Stands in for renamed Compose ui platform pieces under the platform package: the locals,
// keyboard controller and view configuration (handed on to Compose), and plain shapes of the
// clipboard, focusable host view, graphics-context owner and the semantics node copies the
// accessibility delegate keeps.
package platform

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

typealias DelegatingKeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
typealias ViewConfig = androidx.compose.ui.platform.ViewConfiguration

object CompositionLocals {
    @JvmField val localViewConfiguration = LocalViewConfiguration
}

object PlatformLocals {
    @JvmField val localDensity = LocalDensity
    @JvmField val localLayoutDirection = LocalLayoutDirection
}

/** The platform clipboard behind Compose's clipboard manager. */
class AndroidClipboard(@JvmField val clipboardManager: ClipboardManager)

/** The owner that hands out the graphics context layers are drawn with. */
interface BracketActivityCallback {
    val graphicsContext: Any?
}

/** Called with the cause a job completed with (null when it completed normally). */
fun interface CompletionCallback {
    fun invoke(cause: Throwable?)
}

/** A focusable view hosting content; snapshot captures its current state. */
abstract class FocusableHostView(context: Context) : View(context) {
    abstract fun snapshot(): Any?
}

/** The slop within which a touch still counts as on a line. */
interface TouchConfiguration {
    fun touchSlop(): Float
}

/** A semantics configuration's properties by key. */
interface SemanticsConfigView {
    val props: Map<Any?, Any?>
    operator fun iterator(): Iterator<Map.Entry<Any?, Any?>> = props.entries.iterator()
}

/** A semantics node: its id and configuration. */
interface SemanticsNodeView {
    val id: Int
    val config: SemanticsConfigView
}

/** A semantics node with its bounds. */
interface NodeWithBounds {
    val node: SemanticsNodeView
}

/** A copy of a semantics node and the node set it was taken with, to compare later changes against. */
class NodeSnapshot(@JvmField val node: SemanticsNodeView, @JvmField val nodes: Any?) {
    @JvmField val config: SemanticsConfigView = node.config
}

typealias PlatformHandler = androidx.compose.ui.platform.UriHandler

/** Provides the common composition locals of an owner around content, in the lowered form. */
object LocalsProvider {
    @JvmStatic
    fun provide(owner: Any, uriHandler: PlatformHandler, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) {
        app.runtime.LoweredCalls.call(
            "androidx.compose.ui.platform.CompositionLocalsKt", "ProvideCommonCompositionLocals", owner, uriHandler, content, composer, changed,
        )
    }
}
