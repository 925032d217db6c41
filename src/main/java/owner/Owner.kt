package owner

/** Who owns a player profile: the id stored under the profile's "owner" field, and the owner's phone once loaded. */
class Owner {
    var id: String? = null
    var phone: String? = null
}
