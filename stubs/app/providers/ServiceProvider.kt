// Stands in for the instance-id source the Cloud Functions client reads a token from
// (firebase-iid internals, not served).
package app.providers

/** Something that answers an instance-id token, or null without one. */
fun interface TokenSource {
    fun getToken(): String?
}

class ServiceProvider(val tokenSource: TokenSource)
