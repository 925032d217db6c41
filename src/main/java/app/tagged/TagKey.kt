package app.tagged

/**
 * The identity half of a player-list row key: [ownerId] (the account id of a player, or the
 * phone number of a contact row, which [phone] reads) and [path] (the player document path).
 * Either may be null; [kind] is carried as given.
 */
class TagKey(@JvmField val ownerId: String?, @JvmField val kind: Int, @JvmField val path: String?) {
    val phone: String? get() = ownerId
}
