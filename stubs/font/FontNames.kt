@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stands in for renamed Compose ui-text font-resolution pieces under the font package: the font,
// families, weight and platform typefaces are handed on to Compose; the typeface request, results,
// cache keys and the resolver's parts are plain holders as the lowered resolver reads them. The
// async list loader does not load fonts itself: it completes with the interim typeface.
package font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope

typealias FontEntry = Font
typealias Weight = FontWeight
typealias FontListFamily = androidx.compose.ui.text.font.FontListFontFamily
typealias DefaultFamily = androidx.compose.ui.text.font.DefaultFontFamily
typealias NamedFamily = androidx.compose.ui.text.font.GenericFontFamily
typealias PlatformTypefaces = androidx.compose.ui.text.font.PlatformTypefaces

/** A typeface request: family, weight, style and synthesis. */
data class TypefaceQuery(
    @JvmField val family: androidx.compose.ui.text.font.FontFamily?,
    @JvmField val weight: FontWeight,
    val style: FontStyle,
    val synthesis: androidx.compose.ui.text.font.FontSynthesis,
)

object FontStyles {
    @JvmStatic
    fun matches(a: FontStyle, b: FontStyle): Boolean = a == b
}

/** A resolved typeface result, cached only when cacheable. */
interface FontResult {
    fun isCacheable(): Boolean
}

/** A typeface that is final. */
class LoadedFont(@JvmField val value: Any?, @JvmField val cacheable: Boolean) : FontResult {
    override fun isCacheable() = cacheable
}

/** A typeface still loading: the loader that will complete it. */
class PendingFont(@JvmField val loader: AsyncFontListLoader) : FontResult {
    override fun isCacheable() = false
}

/** A family of one loaded typeface. */
interface LoadedFamily {
    val holder: TypefaceHolder
}

interface TypefaceHolder {
    val typeface: Any?
}

/** The cache key of one font. */
data class FontKey(@JvmField val font: Font)

/** A cached load outcome (null when the font failed to load). */
class CachedFont(@JvmField val result: Any?)

/** Loads the pending fonts of a list in the background; completes with the interim typeface. */
class AsyncFontListLoader(
    @JvmField val fontList: List<Font>,
    @JvmField var current: Any?,
    @JvmField val request: TypefaceQuery,
    @JvmField val cache: Any?,
    @JvmField val onCompletion: Function1<*, *>,
    @JvmField val loader: Any?,
) {
    @JvmField var done = false

    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        done = true
        (onCompletion as (Any?) -> Unit).invoke(LoadedFont(current, true))
    }
}

/** Runs the list loader. */
class AsyncLoadTask(@JvmField val loader: AsyncFontListLoader, @JvmField val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loader.load()
}

/** The resolver's async part: its cache and the scope loads run in. */
interface AsyncResolver {
    val cache: common.FontCacheStore
    val scope: CoroutineScope
}

/** Loads a font on the calling thread. */
interface BlockingLoader {
    fun loadBlocking(font: Font): Any?
}

interface SystemResolver {
    val platform: Any?
}

/** A font-family resolver as the lowered resolution reads it. */
interface FontResolver {
    val asyncLoader: AsyncResolver
    val platformLoader: BlockingLoader
    val fallback: (TypefaceQuery) -> Any?
    val systemResolver: SystemResolver
}
