// Stand-ins for renamed library types that a merged helper's constructors take and do not keep, and the
// Financial Connections error and session repositories a pane is given.
package repository

interface MenuClickListener

interface DataRepository

/** A Financial Connections error repository a pane is given (none of its members are called). */
interface ErrorRepository

/** The Financial Connections session repository: its cached session's manifest, and a manifest update with its reason. */
interface SessionSuccessRepository {
    val cachedSession: CachedSession?

    fun update(reason: String, manifest: manifest.ManifestSnapshot)

    interface CachedSession {
        val manifest: manifest.ManifestSnapshot?
    }
}
