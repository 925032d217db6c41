package app.session

/** The signed-in user's cached session data; cleared when the push token is synced. */
object SessionCache {
    @JvmField var loaded: Boolean = false
    @JvmField val entries: HashMap<String, Any?> = HashMap()
}
