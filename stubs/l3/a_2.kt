// Stand-in for the obfuscated search-client configuration an HTTP client is built from: c the log
// level, e the default headers (null for none), g the request-body compression.
package l3

import app.config.LocationUpdateCompression

class a_2(
    @JvmField val c: Any? = null,
    @JvmField val e: Map<String, String>? = null,
    @JvmField val g: LocationUpdateCompression = LocationUpdateCompression.NONE,
)
