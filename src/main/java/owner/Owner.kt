package owner

/** Who owns a player profile: the id stored under the profile's "owner" field. */
class Owner {
    var id: String? = null
}
