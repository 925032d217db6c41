// Stands in for a renamed source of a library's version name.
package app.info

interface VersionSource {
    fun getVersion(): String?
}
