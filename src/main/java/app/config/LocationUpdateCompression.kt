package app.config

/** How request bodies are compressed; GZIP adds the gzip Content-Encoding header. */
enum class LocationUpdateCompression { NONE, GZIP }
