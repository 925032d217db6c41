package app.tagged

/**
 * The display half of a player-list row key: [first] is the shown name, [second] the line under it
 * (a "@username", a "3 players" count or a marker) or null. The rows read the two values under
 * several names. The 3DS SDK's session data source shares this name; its observe/save come from
 * [SdkSessionSource].
 */
class SessionDataSource(@JvmField val first: Any?, @JvmField val second: Any?) : SdkSessionSource() {
    val title: String get() = (first as String?).orEmpty()
    val handle: String? get() = second as String?
    val subtitle: String? get() = second as String?
}
