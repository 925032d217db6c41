package app.tagged

/**
 * The identity half of a player-list row key: [ownerId] (the account id of a player, or the
 * phone number of a contact row, which [phone] reads) and [path] (the player document path).
 * Either may be null; [kind] is carried as given.
 */
class TagKey(owner: Any?, @JvmField val kind: Int, @JvmField val path: Any?) {
    @JvmField
    val ownerId: String? = owner as String?

    val phone: String? get() = ownerId
}
