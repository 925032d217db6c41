// Stand-in for the renamed payment-library API version holder: version gives the API version code.
package app.config

fun interface ApiVersionSource {
    fun version(): String
}
