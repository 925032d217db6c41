/*
 * Lazily creates one process-wide ContextCache and returns that same instance on every later call.
 */
package app.holder;

import android.content.Context;

import cache.ContextCache;

public final class CacheHolder {

    public static final CacheHolder INSTANCE = new CacheHolder();

    public ContextCache cache = null;

    public static ContextCache getCache(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.cache == null) {
                // Uses the application context when present, else the given one; later calls
                // ignore their context argument.
                Context appContext = (context.getApplicationContext() != null)
                        ? context.getApplicationContext() : context;
                INSTANCE.cache = new ContextCache(appContext, '\0');
            }

            return INSTANCE.cache;
        }
    }
}
