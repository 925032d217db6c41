/*
 * Identity key for a player list entry, built from a name-and-handle tag and an owner-id-and-path
 * tag. getKey reduces these tags to one string, and equals treats two keys as the same through a
 * matching owner id, a matching player id for PlayerCountItem keys, or matching path and handle.
 */
package app.jalrivik

import app.model2.PlayerProfile
import app.tagged.SessionDataSource
import app.tagged.TagKey
import app.text.StringFormatter

open class PlayerKey {
    lateinit var nameKey: SessionDataSource
    lateinit var usernameKey: TagKey
    lateinit var player: PlayerProfile
    /**
     * Leaves all three lateinit fields unset, so they must be assigned before getKey or equals
     * reads them.
     */
    constructor() {
    }
    constructor(player: PlayerProfile) {
        val nameTag = SessionDataSource(player.name, StringFormatter.prefixed("@", player.username))
        // The owner id is null when the player has no owner, which moves getKey and equals to
        // their fallbacks.
        val usernameTag = TagKey(player.owner?.id, 20, player.path)
        this.nameKey = nameTag
        this.usernameKey = usernameTag
        this.player = player
    }
    /**
     * The key is chosen in this order: the owner id if present; otherwise, for a PlayerCountItem,
     * its players id; otherwise the handle followed by the path, so handle h and path /p give h/p.
     * Without a path, the key is just the handle.
     */
    fun getKey(): String {
        val usernameTag = this.usernameKey
        val ownerId = usernameTag.ownerId
        if (ownerId != null) {
            return ownerId
        } else {
            val self = this
            if (self is PlayerCountItem) {
                val player = self.players
                return player.id
            } else {
                val nameTag = this.nameKey
                var key = nameTag.handle
                val path = usernameTag.path
                if (path != null) {
                    key += path
                    return key
                } else {
                    return key.toString()
                }
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        val result = super.equals(other)
        if (result) return true
        val otherItem = other as? PlayerKey ?: return false
        val self = this
        val otherCast = otherItem
        // Two PlayerCountItem keys compare only by their players' ids and ignore both tags.
        if ((self is PlayerCountItem) && (otherCast is PlayerCountItem)) {
          return ((self as? PlayerCountItem)?.players?.id == (otherCast as? PlayerCountItem)?.players?.id)
        } else {
            val usernameTag = this.usernameKey
            val usernameId = usernameTag.ownerId
            val otherUsernameTag = otherCast.usernameKey
            val otherUsernameId = otherUsernameTag.ownerId
            val bothUsername = usernameId != null && otherUsernameId != null
            val sameUsername: Boolean = bothUsername && usernameId == otherUsernameId
            // Two different owner ids make the keys unequal even when path and handle agree.
            if (bothUsername && !sameUsername) return false
            val path = usernameTag.path
            val otherPath = otherUsernameTag.path
            val pathComparison: Boolean = path != null && otherPath != null && path == otherPath
            val nameComparison: Boolean = this.nameKey.handle == otherCast.nameKey.handle
            // Keys are equal when their owner ids match, or when both paths are non-null and equal
            // and the handles match. A key with an owner id can therefore equal one without an
            // owner id.
            if (!sameUsername && (!pathComparison || !nameComparison)) return false
            else return true
        }
    }
    /**
     * Equality may hold through owner id, player id or path and handle, so no single field is
     * shared by every pair of equal keys; a constant keeps hashing consistent with equals.
     */
    override fun hashCode(): Int {
        return 0
    }
}
