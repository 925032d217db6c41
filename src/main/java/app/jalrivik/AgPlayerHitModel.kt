/*
 * Serializable record of one player search hit, holding a display name, username, object id and an
 * optional org flag that is null when absent.
 */
package app.jalrivik

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.kg.torvevik.SendInvitesTableViewDelegate.AgPlayerHitModel")
data class AgPlayerHitModel(
    val name: String,
    val username: String,
    val objectID: String,
    val org: Boolean? = null
) {
    /**
     * Callers asking the companion for a serializer get AgPlayerHitModelSerializer.
     */
    companion object {
        fun serializer(): KSerializer<AgPlayerHitModel> = AgPlayerHitModelSerializer
    }
}
