package app.support

import Kc.j_2
import R2.d_2
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.internal.view.SupportMenuItem
import app.callbacks.ActionListener
import app.jalrivik.BoundedCache
import app.components.Listener
import app.components.Slot
import app.handlers.DispatchLambda
import app.lambdas.ParamLambda
import app.listeners.FailureHandler
import app.wrappers.ResultCallback
import com.google.firebase.storage.h_2
import io.ktor.http.HeaderValueParam
import j.D_2
import threeds2.SdkUtils
import java.util.Collections

/**
 * kind records which constructor ran, and value and parameters hold that constructor's types. Each
 * method casts them, so it only works for the matching kind; a subclass overrides the open
 * methods of its kind.
 */
abstract class MediaHolder {

    val kind: Int
    var value: Any? = null
    var parameters: Any? = null

    constructor(content: String, parameters: List<HeaderValueParam>) {
        this.kind = 2
        this.value = content
        this.parameters = parameters
    }

    constructor(size: Int) {
        this.kind = 3
        parameters = ArrayList<Slot>().apply {
            for (index in 0 until size) {
                add(Slot())
            }
        }
    }


    /** A profile-photo cache (kind 7). */
    constructor() : this(7, 0)

    constructor(isOpt: Int, flag: Byte) {
        this.kind = isOpt
        when (isOpt) {
            7 -> {
                this.value = BoundedCache<Bitmap>()
                this.parameters = LinkedHashMap<String, Any>()
            }
            4 -> {
                value = SparseIntArray()
                parameters = SparseIntArray()
            }
            else -> {
                // Two slots, used by getRange for the start and end positions.
                this.parameters = IntArray(2)
            }
        }

    }

    constructor(supportedAlgorithms: Set<*>?) {
        this.kind = 0
        parameters = A7.d_2(6)
        if (supportedAlgorithms == null) throw IllegalArgumentException("The supported JWS algorithm set must not be null")
        value = Collections.unmodifiableSet(supportedAlgorithms)
    }


    constructor(container: D_2) {
        this.kind = 5
        parameters = container
    }

    constructor(context: Context) {
        this.kind = 6
        value = context
    }

    fun registerReceiver() {
        // Unregistering first keeps the same receiver from being registered twice.
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        // With no actions nothing is registered, and the receiver stays null after the unregister
        // above.
        if (intentFilter.countActions() == 0) {
            return
        }
        if (value as d_2? == null) {
            value = d_2(this, 1)
        }
        (parameters as D_2).u.registerReceiver(value as d_2, intentFilter)
    }

    fun unregisterReceiver() {
        val receiver = value as d_2?
        if (receiver != null) {
            try {
                (parameters as D_2).u.unregisterReceiver(receiver)
            } catch (unused: IllegalArgumentException) {
            }
            value = null
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val type = value as String
                val params = parameters as List<HeaderValueParam>

                if (params.isEmpty()) {
                    type
                } else {
                    // Sized for "; " and "=" (3 chars) plus name and value per parameter. For
                    // example, text/plain with charset=utf-8 gives 10 + 5 + 7 + 3 = 25, the exact
                    // length. Escaping can still grow the buffer.
                    val buffer = StringBuilder(type.length + params.sumOf { it.name.length + it.value.length + 3 })
                    buffer.append(type)
                    for (parameter in params) {
                        buffer.append("; ")
                        buffer.append(parameter.name)
                        buffer.append("=")
                        escapeIfNeededTo(parameter.value, buffer)
                    }
                    buffer.toString()
                }
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Appends [v] to [builder] as it is when it already is a quoted string or a token,
     * otherwise as an escaped quoted string.
     */
    private fun escapeIfNeededTo(v: String, builder: StringBuilder) {
        // An empty value skips the checks and is written as two double quotes.
        if (v.isNotEmpty()) {
            // If v is surrounded in double quotes, then we'll check if the whole thing is valid quoted-string.
            var isValidQuotedString = v.length >= 2 && v.first() == '"' && v.last() == '"'
            if (isValidQuotedString) {
                var i = 1
                while (true) {
                    // We'll check each of the double quote chars inside the string.
                    i = v.indexOf('"', i, ignoreCase = false)
                    // The search starts after the opening quote, and the last char is a quote, so
                    // indexOf always finds one.
                    if (i == v.lastIndex) {
                        // The closing double quote was reached.
                        break // Yes, isValidQuotedString is still true.
                    }
                    // Count up backslashes preceding this double quote.
                    var backslashCount = 0
                    var backslashIndex = i - 1
                    // The walk back stops at index 0 at the latest, because v[0] is the opening
                    // quote.
                    while (v[backslashIndex] == '\\') {
                        backslashCount++
                        backslashIndex--
                    }
                    // An odd number of backslashes means this double quote is escaped.
                    val isEscaped = backslashCount % 2 != 0
                    if (isEscaped) {
                        // An escaped double quote is okay, so we'll continue after it.
                        i++
                        if (i >= v.length) {
                            break
                        }
                    } else {
                        // The double quote was not escaped, so it's not a valid quoted-string.
                        isValidQuotedString = false
                        break
                    }
                }
            }
            if (isValidQuotedString) {
                // The entire string is surrounded in double quotes, and none of the interior double quotes were unescaped,
                // so it's already valid quoted-string. Thus, we don't need to escape anything.
                builder.append(v)
                return
            }
            // It's not quoted-string. Does it contain any tspecials?
            val maybeHasTspecials = v.any { it in j_2.a }
            if (!maybeHasTspecials) {
                // There are no tspecials, so it's already valid as a token.
                builder.append(v)
                return
            }
            // It's not a quoted-string and it isn't a token. We'll escape things to try to make it into a quoted-string.
        }

        val sb = StringBuilder()
        sb.append('"')

        // For example, a"b becomes "a\"b" with the surrounding quotes added.
        for (c in v) {
            when (c) {
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\t' -> sb.append("\\t")
                else -> sb.append(c)
            }
        }
        sb.append('"')

        builder.append(sb.toString())
    }

    fun getText(): String {
        return value as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /** Clears the cache */
    fun reset() {
        (value as SparseIntArray).clear()
    }


    fun removeBitmap(playerPath: String) {
        // The path is dropped from entries, backup and order, so getCachedBitmap cannot fall back
        // to an old backup copy.
        val path = getProfileRef(playerPath).a.path
        val cache = (value as BoundedCache<Bitmap>)
        cache.entries.remove(path)
        cache.backup.remove(path)
        cache.order.removeAll(ParamLambda(path, 17) as (String) -> Boolean)
    }


    /**
     * Get the cached bitmap if it's present, null otherwise.
     */
    fun getCachedBitmap(playerPath: String): Bitmap? {
        val path = getProfileRef(playerPath).a.path

        return (value as BoundedCache<Bitmap>)[path] ?: (value as BoundedCache<Bitmap>).backup[path] as Bitmap?

    }

    fun wrapMenuItem(menuItem: MenuItem?): MenuItem? {
        if (menuItem is SupportMenuItem) {
            val supportMenuItem = menuItem as SupportMenuItem
            // Wrappers are created once per item and reused, so the same item always maps to the
            // same wrapper. Other menu items are returned unchanged.
            if (parameters as SimpleArrayMap<SupportMenuItem, MenuItem>? == null) {
                parameters = SimpleArrayMap<SupportMenuItem, MenuItem>(0)
            }
            var menuItem: MenuItem? = (parameters as SimpleArrayMap<SupportMenuItem, MenuItem>)
                .get(supportMenuItem)
            if (menuItem == null) {
                menuItem = MenuItemWrapperICS(
                    value as Context,
                    supportMenuItem
                )
                (parameters as SimpleArrayMap<SupportMenuItem, MenuItem>)
                    .put(supportMenuItem, menuItem)
            }
            return menuItem
        }
        return menuItem
    }


    /**
     * Loads the profile bitmap of [playerPath], including a stale backup bitmap if one is cached.
     */
    fun loadBitmap(playerPath: String, result: (Bitmap?) -> Unit) {
        fetchBitmap(playerPath, false, ResultCallback(4, result))
    }


    /**
     * Hands a cached profile bitmap to [result] at once; otherwise queues [result] until the
     * download for [playerPath] ends. With [flush] a stale backup bitmap is not handed out first.
     */
    fun fetchBitmap(playerPath: String, flush: Boolean, result: (Bitmap?) -> Unit) {
        val ref: h_2 = getProfileRef(playerPath)
        val path = ref.a.path

        val cache = value as BoundedCache<Bitmap>
        val cacheBitmap = cache[path]

        if (cacheBitmap != null) {
            cache.put(ref.a.path, cacheBitmap)
            result(cacheBitmap)
            return
        }

        val backupBitmap = cache.backup[ref.a.path] as Bitmap?
        if (!flush && backupBitmap != null) {
            // A stale backup is handed out, but the download still starts, so result can run
            // twice: first with the backup, then with the download outcome.
            result(backupBitmap)
        }
        // Pending callbacks are keyed by playerPath, not the storage path. While a download is
        // pending, later callers only join its queue, so one download serves them all.
        if ((parameters as MutableMap<String, MutableList<(Bitmap?) -> Unit>>)[playerPath] != null) {
            (parameters as MutableMap<String, MutableList<(Bitmap?) -> Unit>>)[playerPath]?.add(result)
            return
        } else {
            (parameters as MutableMap<String, MutableList<(Bitmap?) -> Unit>>)[playerPath] = mutableListOf(result)
        }


        try {
            val task = ref.b()
            val handler = DispatchLambda(this, playerPath, ref, 3)
            task.addOnSuccessListener(ActionListener(handler, 10))
                .addOnFailureListener(FailureHandler(2, this, playerPath))
        } catch (
            e: Exception
        ) {

            (parameters as MutableMap<String, MutableList<(Bitmap?) -> Unit>>).remove(playerPath)?.forEach {
                it(null)
            }
        }


    }

    /** Storage reference of the player's profile picture. */
    open fun getProfileRef(playerPath: String): h_2 = SdkUtils.getStorage().b().a("$playerPath/profile.jpg")

    companion object {

        @JvmStatic
        public fun ratio(actual: Int, min: Int, max: Int): Float = (actual - min) / (max - min).toFloat()

    }


    /** Fills the shared pair with both positions, or returns null when one is negative or both are equal. */
    fun getRange(startPadding: Int, endPadding: Int): IntArray? {
        return if (startPadding < 0 || endPadding < 0 || startPadding == endPadding) {
            null
        } else {
            // Returns the same array on every call, so the next call overwrites an earlier result.
            val range = (parameters as IntArray)
            range[0] = startPadding
            range[1] = endPadding
            range
        }
    }


    /**
     * Greedy wrap: returns the zero-based row of specCol. With widths 2,2,2, maxExtent 4 and
     * specCol 2, rows fill as [0,1] then [2], giving 1.
     */
    fun countRows(specCol: Int, maxExtent: Int): Int {
        val tagSize = getSpanWidth(specCol)
        var curSum = 0
        var numRows = 0
        for (col in 0 until specCol) {
            val spanSize = getSpanWidth(col)
            curSum += spanSize
            if (curSum == maxExtent) {
                numRows++
                curSum = 0
            } else if (curSum > maxExtent) {
                // The span that overflowed starts the new row, so it counts toward that row.
                numRows++
                curSum = spanSize
            }
        }
        return if (curSum + tagSize > maxExtent) {
            numRows + 1
        } else {
            numRows
        }
    }

    /**
     * Same wrapping as countRows. With widths 2,2 and maxExtent 4, column 1 starts at 2. An item
     * that does not fit on the current row starts at 0.
     */
    fun getOffset(column: Int, maxExtent: Int): Int {
        val tagSize = getSpanWidth(column)
        if (tagSize == maxExtent) {
            return 0
        }
        var colLeftBounds = 0
        for (col in 0 until column) {
            val spanSize = getSpanWidth(col)
            colLeftBounds += spanSize
            if (colLeftBounds == maxExtent) {
                colLeftBounds = 0
            } else if (colLeftBounds > maxExtent) {
                colLeftBounds = spanSize
            }
        }
        return if (colLeftBounds + tagSize <= maxExtent) {
            colLeftBounds
        } else {
            0
        }
    }

    open fun getSpanWidth(position: Int): Int = throw UnsupportedOperationException()
    open fun getCount(): Int = throw UnsupportedOperationException()
    open fun getPositions(targetPosition: Int): IntArray = throw UnsupportedOperationException()
    open fun getOffsets(maxSpanCount: Int): IntArray = throw UnsupportedOperationException()

    fun clearCache() {
        (value as BoundedCache<Bitmap>).clear()
    }

    open fun start() {}

    open fun stop() {}

    open fun release() {}

    open fun initialize() {}

    /** Drops the cached photos (kind 7), so a changed photo is fetched again. */
    open fun refresh() = clearCache()

    open fun update() {}

    open fun createIntentFilter(): IntentFilter = throw UnsupportedOperationException()

    open fun setListener(listener: Listener) {}


    /** Gets the value of the named parameter, or null if no such parameter present. */
    fun getParameter(name: String): String? {
        val params = parameters as List<HeaderValueParam>
        // Names match case-insensitively, and the first match wins when a name repeats.
        val param = params.firstOrNull { p -> p.name.equals(name, ignoreCase = true) }
        return param?.value
    }

}
