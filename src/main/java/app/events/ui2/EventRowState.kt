package app.events.ui2

/**
 * Data class representing UI state for a single event row.
 */
data class EventRowState(
    val docPath: String,
    val displayAsFull: Boolean,
    val title: String?,
    val dayText: String,
    val timeText: String,
    val locationText: String?,
    val locationImgSrc: Int,
    val typeText: String,
    val attendeeCountText: String,
    val gameOnImgSrc: Int?,
    val profilePicUrls: List<Nothing>
)
