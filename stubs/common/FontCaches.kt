// Stand-ins for renamed Compose font caches: the async font loader's cache of load outcomes per font
// (recent and permanent entries under one lock) and the typeface request cache (results per request).
package common

import androidx.compose.ui.text.font.Font
import caches.PermanentCache
import caches.RecentCache
import font.CachedFont
import font.FontKey

class FontCacheStore {
    @JvmField val lock = Any()
    @JvmField val recent: Any? = RecentCache(16)
    @JvmField val permanent: Any? = PermanentCache()

    companion object {
        /** Records the outcome of loading font (null: it failed) under the cache's lock. */
        @JvmStatic
        fun put(cache: FontCacheStore, font: Font, loader: Any?, result: Any?) {
            synchronized(cache.lock) {
                (cache.recent as RecentCache).put(FontKey(font), CachedFont(result))
            }
        }
    }
}

class ResultCache {
    @JvmField val lock = Any()
    @JvmField val cache: Any? = RecentCache(16)
}
