/*
 * Wraps a URL string, whose toString prints Network(url=...).
 */
package app.handlers

data class NetworkUrl(val url: String) {
    override fun toString(): String = "Network(url=$url)"
}
