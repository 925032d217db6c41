package app.tournament

import com.algolia.search.model.search.Point as HitPoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

/** A court found in the "bvlocations" index (DesignatedLocationHitSerializer reads it). */
class LocationHitModel(
    val name: String,
    val region: String,
    val geoloc: List<HitPoint>,
    val approved: Boolean,
    val objectID: String
) {
    /** The row's two lines in the picker's list. */
    val title: String get() = name
    val subtitle: String get() = region

    /** A court the picker just submitted: it has no region yet and is not approved. */
    constructor(name: String, objectID: String, geoloc: List<HitPoint>) : this(name, "", geoloc, false, objectID)

    /** From the serializer: [seen] marks the fields read (name 1, region 2, _geoloc 4, approved 8, objectID 16). */
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, name: String?, region: String?, geoloc: List<*>?, approved: Boolean, objectID: String?) : this(
        name ?: missing("name"),
        region ?: missing("region"),
        (geoloc ?: missing("_geoloc")) as List<HitPoint>,
        approved.also { if ((seen and 8) == 0) missing("approved") },
        objectID ?: missing("objectID")
    )

    companion object {
        fun serializer(): KSerializer<LocationHitModel> = DesignatedLocationHitSerializer

        private fun missing(field: String): Nothing =
            throw SerializationException("Field '$field' is required for a location hit, but it was missing")
    }
}
