/*
 * Collects several unrelated helpers behind one class with many interfaces: a task continuation, a
 * collection factory, a string escaper, a language tag provider, a resource resolver and a
 * typeface factory. The per-instance kind comes from the constructors and only affects which
 * collection createCollection returns. createDefault and createForFamily both end in the
 * companion's createTypeface, which turns a weight and the y value into a platform style through
 * PaneNavigator. The companion also holds a piecewise-linear interpolation, an enum lookup and a
 * path builder, none of which need an instance.
 */
package app.fonts

import factory.CollectionFactory
import escape.StringEscaper
import locale.LocaleProvider
import modules.AtomicCounter
import modules.SelectionPolicy
import modules.UnsetMarker
import typography.ComposeBuilder
import typography.ContactCallback
import typography.MatchScore
import typography.TypefaceFactory
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.stripe.android.model.StripeIntent.Usage
import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import styles.PaneNavigator
import feature.Feature
import repository.DataRepository
import repository.MenuClickListener
import java.io.IOException
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class FontHelper :
    SuccessContinuation<Void, Boolean>, CollectionFactory,
    StringEscaper, LocaleProvider, SelectionPolicy, TypefaceFactory, Feature {
    /**
     * Ignores the result and returns a task that has already finished with true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Kind 16 gives an ArrayDeque. Every other kind gives a LinkedHashMap, including the 1 and 2
     * set by the repository constructors.
     */
    override fun createCollection(): Any {
        return when (kind) {
            16 -> ArrayDeque<Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    suspend fun collectAsync(updateFn: (Any?) -> Any?) {
        // Always fails: the source this collects from is null.
        throw NullPointerException()
    }

    override fun createDefault(
        color: ContactCallback,
        y: Int
    ): Typeface? {
        return createTypeface(null, color, y)
    }

    override fun createForFamily(
        fontFamily: MatchScore,
        style: ContactCallback,
        y: Int
    ): Typeface? {
        val family: String
        // The weight is bucketed by hundreds. For example, 500 / 100 = 5 picks sans-serif-medium
        // and 850 / 100 = 8 picks sans-serif-black. Weights of 600 and 700, negative weights and
        // weights of 1100 or more all get plain sans-serif.
        val familyNumber = style.weight / 100
        family = if (familyNumber in 0..1) {
            "sans-serif-thin"
        } else if (familyNumber in 2..3) {
            "sans-serif-light"
        } else if (familyNumber == 4) {
            "sans-serif"
        } else if (familyNumber == 5) { // 500
            "sans-serif-medium"
        } else if (familyNumber in 6 until 8) { // 600 700
            "sans-serif"
        } else if (familyNumber in 8..10) { // 800 900
            "sans-serif-black"
        } else {
            "sans-serif"
        }
        var typeface: Typeface? = null
        if (family.isNotEmpty()) {
            val result = createTypeface(family, style, y)
            // The named family is kept only when it differs from both the default typeface in this
            // style and the typeface built without a family. A family the platform maps onto the
            // default therefore ends in the sans-serif fallback below.
            if (result != Typeface.create(Typeface.DEFAULT, PaneNavigator.typefaceStyle(style, y))
                && result != createTypeface(null, style, y)
            ) {
                typeface = result
            }
        }
        return typeface ?: createTypeface("sans-serif", style, y)
    }

    override fun appendEscaped(value: String, sb: StringBuilder) {
        try {
            val len = value.length
            for (i in 0 until len) {
                val ch = value[i]
                when (ch) {
                    '"', '\\' -> sb.append('\\').append(ch)
                    '\b' -> sb.append("\\b")
                    '\r' -> sb.append("\\r")
                    '\n' -> sb.append("\\n")
                    '\t' -> sb.append("\\t")
                    '\u000C' -> sb.append("\\f")
                    else -> if (ch <= '\u001F' || ch in '\u007F'..'\u009F' || ch in '\u2000'..'\u20FF') {
                        sb.append("\\u")
                        sb.append("0123456789ABCDEF"[ch.code shr 12 and 0x0f])
                        sb.append("0123456789ABCDEF"[ch.code shr 8 and 0x0f])
                        sb.append("0123456789ABCDEF"[ch.code shr 4 and 0x0f])
                        sb.append("0123456789ABCDEF"[ch.code and 0x0f])
                    } else {
                        sb.append(ch)
                    }
                }
            }
        } catch (e: IOException) {
            throw RuntimeException("Impossible Exception")
        }
    }

    override fun resolveResource(
        context: Context,
        key: String,
        name: UnsetMarker
    ): AtomicCounter {
        // value is tried first and wins with choice 1. The default is looked up only when value is
        // 0, and it wins with choice -1. If both are 0, choice stays as the counter was
        // constructed.
        val stackAverage = AtomicCounter()
        stackAverage.value =
            name.getValue(context, key, true)
        if (stackAverage.value != 0) {
            stackAverage.choice = 1
            return stackAverage
        }
        stackAverage.defaultValue =
            name.getDefaultValue(context, key)
        if (stackAverage.defaultValue != 0) {
            stackAverage.choice = -1
            return stackAverage
        }
        return stackAverage
    }

    /**
     * The current and legacy codes for Hebrew, Indonesian and Yiddish each map to one tag. Only
     * Chinese gets its country appended, for example zh-TW.
     */
    override fun getLanguageTag(): String {
        return when (val language = Locale.getDefault().language) {
            "he", "iw" -> "he"
            "id", "in" -> "id"
            "yi", "ji" -> "yi"
            "zh" -> {
                "$language-${Locale.getDefault().country}"
            }
            else -> language
        }
    }

    /**
     * Set to the given number, to 1 for a MenuClickListener or to 2 for a DataRepository, and read
     * only by createCollection.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }


    constructor(repository: MenuClickListener) {
        kind = 1
    }

    constructor(repository: DataRepository) {
        kind = 2
    }

    companion object {

        var instance: FontHelper? = null

        /**
         * Linearly interpolate the output until out of bounds, then use closest slope.
         *
         * @param x x value
         * @param sourceX x values
         * @param sourceY y values corresponding to sourceX
         * @return output y
         */
        fun interpolate(x: Float, sourceX: FloatArray, sourceY: FloatArray): Float {
            // we assume monotonicity, and symmetricity around the y axis
            val magnitude = abs(x)
            val sign = Math.signum(x)

            // sourceX must be sorted in ascending order for the binary search. The search runs on
            // |x| and the sign is applied at the end, so negative inputs mirror positive ones.
            val exactMatch = java.util.Arrays.binarySearch(sourceX, magnitude)
            val y: Float
            if (exactMatch >= 0) {
                y = sign * sourceY[exactMatch]
            } else {
                // For example, with sourceX [1, 2] and sourceY [10, 30], x = -1.5 searches for 1.5
                // and gets -2. insertPoint 1 places it between (1, 10) and (2, 30), alpha 0.5
                // gives 20, and the sign makes the result -20.
                val insertPoint = -(exactMatch + 1)

                // An empty sourceX also lands in this branch, and indexing it throws.
                if (insertPoint > sourceX.size - 1) {
                    // x is more than the largest value we have, so just fall back to the
                    // closest reference slope.
                    val largestX = sourceX[sourceX.size - 1]
                    val largestY = sourceY[sourceX.size - 1]
                    // The slope is multiplied by the signed x, so the sign is already included.
                    // With the arrays above, x = 4 gives 30 / 2 * 4 = 60.
                    y = if (largestX == 0f) {
                        0f
                    } else {
                        (largestY / largestX) * x
                    }
                } else {
                    // normal case: interpolate between the relevant data points.
                    val x1: Float
                    val x2: Float
                    val y1: Float
                    val y2: Float
                    if (insertPoint == 0) {
                        // special case: linear interpolation between (0,0) and the first point.
                        x1 = 0f
                        x2 = sourceX[0]
                        y1 = 0f
                        y2 = sourceY[0]
                    } else {
                        // typical case
                        x1 = sourceX[insertPoint - 1]
                        x2 = sourceX[insertPoint]
                        y1 = sourceY[insertPoint - 1]
                        y2 = sourceY[insertPoint]
                    }

                    val dx = x2 - x1
                    val dy = y2 - y1

                    // equal neighbouring x values give no slope to follow
                    val alpha = if (x1 == x2) 0f else max(0f, min(1f, (magnitude - x1) / dx))
                    y = sign * (y1 + alpha * dy)
                }
            }
            return y
        }

        fun createTypeface(
            string: String?,
            bold: ContactCallback,
            y: Int
        ): Typeface? {
            // Typeface.DEFAULT is returned only when ComposeBuilder.matches(y, 0) holds, the
            // weight is the default and no family is given. Every other case goes through
            // PaneNavigator.typefaceStyle.
            if (ComposeBuilder.matches(y, 0) &&
                bold == ContactCallback.DEFAULT_WEIGHT &&
                (string == null || string.isEmpty())
            ) {
                return Typeface.DEFAULT
            }
            return if (string == null || string.isEmpty()) {
                Typeface.defaultFromStyle(PaneNavigator.typefaceStyle(bold, y))
            } else {
                Typeface.create(string, PaneNavigator.typefaceStyle(bold, y))
            }
        }

        fun findUsageByValue(
            name: String
        ): Usage? {
            // Returns the first Usage whose code equals name exactly, or null when none matches.
            return Usage.entries.firstOrNull { tableDefinition ->
                tableDefinition.code == name
            }
        }

        fun createLine(x0: Float, y0: Float, x1: Float, y1: Float): Path {
            return Path().apply {
                moveTo(x0, y0)
                lineTo(x1, y1)
            }
        }
    }
}
