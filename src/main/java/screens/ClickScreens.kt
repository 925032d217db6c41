package screens

import app.model2.ClubInfo
import app.tournament.ExploreFragment
import com.google.android.libraries.places.api.net.FetchPlaceResponse

/** A team's state on the seeding screen: the registration it holds, if any. */
class TeamStatus(val registration: Any?)

/** The event's organization as the event screen lists it; a tap opens the organization. */
class OrganizationItem(val organization: ClubInfo)

/** Told by the roster screen when the event's roster changed. */
fun interface RosterUpdateListener {
    fun onRosterUpdated()
}

/**
 * Place lookups of the Explore search. Kind 1: a fetched address prediction moves the map to the
 * place; a place without coordinates changes nothing.
 */
class MapSearchCallback(private val fragment: ExploreFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        val latLng = (result as FetchPlaceResponse).place.location ?: return Unit
        if (!fragment.isViewGone()) fragment.updateMapCenter(latLng)
        return Unit
    }
}
