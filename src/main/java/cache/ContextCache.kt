package cache

import android.content.Context

/**
 * The one cache of the process that app.holder.CacheHolder.getCache makes on first use, bound to
 * the application context (so it never keeps a short-lived caller context). Callers pass '\u0000'
 * as [kind] and read nothing else from it.
 */
class ContextCache(@JvmField val context: Context, @JvmField val kind: Char)
