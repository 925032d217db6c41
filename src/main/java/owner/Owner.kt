package owner

/**
 * Who owns a player profile: the id stored under the profile's "owner" field, and the owner's phone
 * once loaded. Both are the one value that the profile parcels and the player keys read as id.
 */
class Owner {
    var id: String? = null
    var phone: String?
        get() = id
        set(value) { id = value }
}
