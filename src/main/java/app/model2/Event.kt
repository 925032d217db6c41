/*
 * Holds one event read from its Firestore document. updateFromMap fills the fields and the
 * divisions, and writeToParcel writes them out in a fixed order. Most queries take a division id:
 * null or -1234 selects the event's own primary division, built from the top-level fields, and any
 * other id is looked up in divisions. Sign-up, waitlist, fullness, fee and visibility checks
 * combine those counts with the time fields and the organizer lists. Attendees are loaded
 * separately: whenLoaded queues callbacks in pendingCallbacks, guarded by fetchingAttendees and
 * lastSyncTime, and runPendingCallbacks drains that queue.
 */
package app.model2

import com.google.firebase.firestore.DocumentReference
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import app.jalrivik.BeachDataCache
import app.jalrivik.PlayerPhotoResolver
import app.jalrivik.daysBetween
import app.dispatch.SignInHelpers
import app.firebase.FirestoreProvider
import app.forms.getFirebaseAuth
import app.forms.toInteger
import app.text.StringFormatter
import app.time.Clock
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil

class Event : NotificationList(), Parcelable {
    /**
     * Full document path of the event. eventPath, listPath, docRef and the attendees fetch are all
     * derived from it, so an empty value gives "" paths and a null docRef.
     */
    @JvmField var docPath: String = ""
    @JvmField var title: String? = null
    var startTime: Date = Date()
    var endTime: Date = Date()
    var minPlayers: Int = 4
    var maxPlayers: Int = 4
    /**
     * Counts players confirmed in the primary division only; totalConfirmedPlayers adds each
     * division's count on top.
     */
    var confirmedPlayers: Int = 1
    var gameType: GameType = GameType.TWOS
    var gameTypesSecondary: MutableList<GameType> = mutableListOf()
    var genderType: Gender = Gender.COED
    var gameLevel: SkillLevel = SkillLevel.EXPERIENCED
    var gameLevelsSecondary: MutableList<SkillLevel> = mutableListOf()
    /**
     * Replaced wholesale by whenLoaded's fetch and emptied on every updateFromMap, so it is
     * current only after a whenLoaded callback has run.
     */
    var attendees: ArrayList<Attendee> = ArrayList()
    /** Attendee player to whether male (null: not given), filled as the attendees load. */
    val attendeeGenders: HashMap<String, Boolean?> = HashMap()
    var detailsText: String? = null
    var admin: String = ""
    /**
     * Holds full player paths, while teamInvitees holds only the last path segment; isInvited and
     * isOnWaitlistPath compare against each form accordingly.
     */
    var invitees: List<String> = ArrayList()
    var teamInvitees: List<String> = ArrayList()
    var attendeePaths: List<String> = ArrayList()
    var spectators: List<String> = ArrayList()
    var remoteOrganizers: MutableList<String> = ArrayList()
    var declinees: List<String> = ArrayList()
    var location: Place2? = null
    var isPublic: Boolean = false
    var phoneInviteeCount: Int = 0
    var dynamicLink: String? = null
    var photoChangeTime: Date? = null
    var askedForInvite: List<String> = ArrayList()
    var mutePlayerPaths: List<String> = ArrayList()
    var seenInviteList: List<String> = ArrayList()
    /**
     * Co-organizers: allowOwnershipBy treats any id in this list the same as admin.
     */
    var adminPrivList: List<String> = ArrayList()
    var coedSplit: Boolean = false
    /**
     * mPlayerCount and wPlayerCount are the primary division's male and female counts; with
     * coedSplit, isNextOffWaitlist compares each against half of the maximum.
     */
    var mPlayerCount: Int = 0
    var wPlayerCount: Int = 0
    // Only set when the event is public.
    var showAdmin: Boolean = false
    var openAccess: Boolean = false
    var publicNotifyNearbyDisabled: Boolean = false
    var canceled: Boolean = false
    var allowPlusOnes: Boolean = true
    var allowNonplayers: Boolean = false
    var waitlistOn: Boolean = false
    /**
     * Primary-division waitlist in queue order; mWaitlist and wWaitlist are the per-sex queues
     * read when coedSplit is on.
     */
    var waitlist: List<String> = mutableListOf()
    var mWaitlist: List<String> = mutableListOf()
    var wWaitlist: List<String> = mutableListOf()
    var lessonCoaches: List<String> = emptyList()

    /** The fewest teams a pool may be left with (the "minPoolMembers" field), three if unset. */
    var minPoolMembers: Int = 3

    /** The results document of a tournament in history: the path the event is read from. */
    val historyPath: String
        get() = docPath
    var allowAnyShareEventLink: Boolean = false
    var timeZoneId: String? = null
    var mostRecentMsgPath: String? = null
    /**
     * The ec counters are summed by hasEcCounts; each is read as a Long and defaults to 0.
     */
    var ecBall: Int = 0
    var ecLines: Int = 0
    var ecAntenna: Int = 0
    var ecNet: Int = 0
    var ecRake: Int = 0
    var ecTunes: Int = 0
    var ecDrink: Int = 0
    var recurringEventPath: String? = null
    var hidePlayerCounts: Boolean = false
    var hideAttendees: Boolean = false
    var hideInvitees: Boolean = false
    var testEvent: Boolean = false
    var eventSubtitle: String = ""
    /**
     * Zero until updateFromMap runs. hasStarted and isLoaded both read it, so a freshly
     * constructed event reports neither.
     */
    @JvmField var loadTime: Long = 0
    /**
     * Time of the last attendee fetch. whenLoaded refetches once it is more than two minutes old,
     * and updateFromMap resets it to 0 so the next whenLoaded always fetches.
     */
    @JvmField var lastSyncTime: Long = 0
    /**
     * Keeps insertion order and is written as the last item of the parcel.
     */
    val extras: LinkedHashMap<Any, Any> = LinkedHashMap()

    /**
     * Callbacks waiting on whenLoaded. Each one is called once with whether attendees were fetched
     * and then dropped from the queue.
     */
    val pendingCallbacks: ArrayList<(Boolean) -> Unit> = ArrayList()
    val defaultSpotCount: Int = 3
    /**
     * True while an attendees fetch is in flight; whenLoaded calls made during it only enqueue, so
     * a single fetch serves all of them.
     */
    var fetchingAttendees: Boolean = false

    var tournamentStatus: TournamentStatus = TournamentStatus.NOT_STARTED
    var tournament: TournamentData? = null
    var organization: String? = null
    /**
     * Entry fee of the primary division, null for none. getCurrentEntryFee falls back to it for a
     * division whose own fee is null.
     */
    var teamEntryFee: Int? = null
    var futureTeamEntryFee: Int? = null
    var futureTeamEntryFeeTime: Date? = null

    var stripeConnectAccountId: String? = null
    var stripeCurrencyCode: String? = null
    /**
     * paid, paidLeaver and paySkippers hold the user ids that isPaymentSettled checks.
     */
    var paid: List<String> = listOf()
    var paidLeaver: List<String> = listOf()
    var paySkippers: List<String> = listOf()
    var subscriptionProductId: String? = null
    var signUpCloseTime: Date? = null
    var canSignUpLatePlayerPaths: List<String> = listOf()
    var coachSignupsEnabled: Boolean = false
    /**
     * Divisions beyond the primary one, matched by divisionId; -1234 always means the primary
     * rather than an entry here.
     */
    var divisions: List<EventDivision> = listOf()
    var primaryDivisionName: String = "Main Division"

    companion object {
        @JvmField
        val CREATOR = EventCreator()

        /**
         * The callback is queued first. A HISTORY tournament runs the queue at once without
         * fetching, and a fetch already in flight leaves cb waiting for it. Otherwise the
         * attendees are refetched when lastSyncTime is more than 120000 ms (two minutes) old, else
         * the queue runs at once on the cached list. For example, a sync 100000 ms ago skips the
         * fetch and one 130000 ms ago starts it. Every branch passes true, so lastSyncTime moves
         * forward each time the queue runs.
         */
        @JvmStatic
        fun whenLoaded(event: Event, cb: (Boolean) -> Unit) {
            event.pendingCallbacks.add(cb)
            if (event.tournamentStatus === TournamentStatus.HISTORY) {
                event.runPendingCallbacks(true)
            } else if (!event.fetchingAttendees) {
                if (Clock.currentTimeMillis() - event.lastSyncTime > 120000L) {
                    // Set before the request is sent, so whenLoaded calls made while it is pending
                    // only enqueue instead of starting a second fetch.
                    event.fetchingAttendees = true
                    FirestoreProvider.instance().a("${event.docPath}/attendees").d()
                        .addOnCompleteListener { task ->
                            TournamentData.CREATOR.parseAttendees(event.docPath, complete = task, cachedAtts = event.attendees)
                                .let {
                                    // The parsed list replaces attendees before the queue runs, so
                                    // callbacks see the new list; parseAttendees was given the old
                                    // list as cachedAtts.
                                    event.attendees = ArrayList(it)
                                    event.runPendingCallbacks(true)
                                }
                        }
                } else {
                    event.runPendingCallbacks(true)
                }
            }
        }
    }

    override fun setDocPath(docPath: String) {
        this.docPath = docPath
    }

    /**
     * Takes the last segment of docPath: "orgs/x/events/e42" gives "events/e42", and a docPath
     * with no slash gives "". updateFromMap uses this as the key of the cached photo it drops.
     */
    val eventPath: String
        get() {
            val idx = docPath.lastIndexOf('/')
            return if (idx == -1) {
                ""
            } else {
                "events/${docPath.substring(idx + 1)}"
            }
        }

    override val listPath: String
        get() = this.docPath

    override val listTitle: String
        get() = StringFormatter.concatPath(docPath, "/messages")

    /**
     * TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown timeZoneId
     * gives GMT here; the result is null only when timeZoneId is unset.
     */
    val timeZone: TimeZone?
        get() {
            val tmz = timeZoneId ?: return null
            var zone: TimeZone? = null
            try {
                zone = TimeZone.getTimeZone(tmz)
            } catch (err: Exception) {
            }
            return zone
        }

    /**
     * Adds every division's confirmed count to the primary's: 6 confirmed plus divisions with 4
     * and 8 gives 18.
     */
    fun totalConfirmedPlayers(): Int {
        var total = confirmedPlayers
        for (division in divisions) {
            total += division.confirmedPlayerCount
        }
        return total
    }

    /**
     * Sums the same way as totalConfirmedPlayers, over maxPlayers and each division's
     * maxPlayerCount.
     */
    fun totalMaxPlayers(): Int {
        var total = maxPlayers
        for (division in divisions) {
            total += division.maxPlayerCount
        }
        return total
    }

    // -1234 (or null) addresses the event's own primary division.
    fun getDivision(divId: Int?): TournamentData? {
        // An id that matches no division gives null, not the primary tournament.
        return if (divId != null && divId != -1234) {
            divisions.firstOrNull { it.divisionId == divId }?.tournamentData
        } else {
            tournament
        }
    }

    /** The division's seeding is fixed once its play has begun (pool play or later). */
    fun isSeedingLocked(divId: Int?): Boolean =
        getDivisionTournamentStatus(divId).ordinal >= TournamentStatus.POOL_PLAY.ordinal

    /**
     * Unlike getDivision, an id that matches no division reports NOT_STARTED rather than null.
     */
    fun getDivisionTournamentStatus(divId: Int?): TournamentStatus {
        return if (divId != null && divId != -1234) {
            divisions.firstOrNull { it.divisionId == divId }?.tournamentStatus ?: TournamentStatus.NOT_STARTED
        } else {
            tournamentStatus
        }
    }

    /**
     * Null never owns the event. The match is by exact string, so callers must pass the same id
     * form that admin and adminPrivList store.
     */
    fun allowOwnershipBy(uid: String?): Boolean {
        if (uid == null) {
            return false
        }
        return uid == admin || adminPrivList.contains(uid)
    }

    /** The organizers (admin and adminPrivList) may invite; with openAccess anyone signed in may. */
    fun canInvite(uid: String?): Boolean = uid != null && (allowOwnershipBy(uid) || openAccess)

    // Counts and flags under the names the edit screen reads.
    val playerCount: Int get() = confirmedPlayers
    val malePlayerCount: Int get() = mPlayerCount
    val femalePlayerCount: Int get() = wPlayerCount
    val nearbyDisabled: Boolean get() = publicNotifyNearbyDisabled
    /** [minPoolMembers] under the name the pool play setup reads. */
    val minTeamsPerPool: Int get() = minPoolMembers

    /** The tournament list's row reads the event under these names. */
    fun toEventModel(): Event = this
    val divisionName: String? get() = if (hasDivisions()) primaryDivisionName else null
    val timeStart: Date get() = startTime
    val locationName: String? get() = location?.label

    /** A canceled event stays listed on its organization's page but can't be opened there. */
    val isLocked: Boolean get() = canceled

    /**
     * The winner of the division's main bracket: the winning side of its final once that is
     * finished, else null.
     */
    fun getWinner(divId: Int?): TeamSelection? {
        // Only the first non-consolation bracket is used. A missing division, bracket, centre
        // match or unfinished final gives null, and so does a final whose teamAWon is null.
        val bracket = getDivision(divId)?.bracketPlays?.firstOrNull { !it.isConsolation } ?: return null
        val final = bracket.centerMatchId?.let { bracket.findMatch(it) } ?: return null
        if (!final.isFinished()) return null
        return when (final.teamAWon()) {
            true -> final.teamA
            false -> final.teamB
            null -> null
        }
    }

    fun hasDivisions(): Boolean {
        return divisions.isNotEmpty()
    }

    /**
     * A blank link counts the same as no link.
     */
    fun hasDynamicLink(): Boolean {
        val link = dynamicLink
        return link != null && !link.isBlank()
    }
    /** The teams a division's pool play is formed from: its entered teams (none for an unknown division). */
    fun remainingSlots(divId: Int?): Int = getDivision(divId)?.teamEntries?.size ?: 0

    /** The event's document, once its path is known. */
    val docRef: DocumentReference?
        get() = if (docPath.isBlank()) null else FirestoreProvider.firestore().document(docPath)

    /** The key suffix of the waitlist/spectator lists now in use: the event's own lists have none. */
    fun findCurrentListSuffix(): String = ""


    /**
     * True when hasStarted holds and endTime is at or before the current time.
     */
    open fun isEnded(): Boolean {
        return hasStarted() && endTime <= Date()
    }

    /**
     * Any positive sum counts: ecBall 1 with every other counter 0 returns true.
     */
    fun hasEcCounts(): Boolean {
        return ecBall + ecLines + ecAntenna + ecNet + ecRake + ecTunes + ecDrink > 0
    }

    /** An event with coaches is a lesson: its forms name that category. */
    fun hasCategory(): Boolean = lessonCoaches.isNotEmpty()
    val categoryName: String get() = if (hasCategory()) "Lesson" else ""

    fun hasLocation(): Boolean {
        return location != null
    }

    // minutes may be negative to look ahead of the start time
    open fun isStartedWithin(minutes: Int): Boolean {
        // minutes moves the threshold back from now. At -60 it sits one hour ahead, so an event
        // starting in 45 minutes qualifies; at 30 the start must be at least 30 minutes past; at 0
        // it is now itself.
        val now = Date()
        val threshold = if (minutes != 0) Date(now.time - minutes.toLong() * 60 * 1000) else now
        return hasStarted() && startTime <= threshold
    }

    /**
     * The checks run in order and the first one that applies shows attendees: no path, an
     * organizer, first bracket not active while the start is within an hour or past, a primary
     * division with a usable spot, then each division with one. Only when none applies does
     * hideAttendees decide.
     */
    fun shouldHideAttendees(path: String?): Boolean {
        if (path == null) {
            return false
        }
        if (allowOwnershipBy(path)) {
            return false
        }
        // A missing tournament or an empty bracket list also satisfies the left side, because the
        // chain then yields null and null != true.
        if (tournament?.bracketPlays?.firstOrNull()?.isActive != true && isStartedWithin(-60)) {
            return false
        }
        if (hasDivision(null, false) && canUseSpot(null)) {
            return false
        }
        for (division in divisions) {
            if (hasDivision(division.divisionId, false) && canUseSpot(division.divisionId)) {
                return false
            }
        }
        return hideAttendees
    }

    /**
     * Non-organizers get hideInvitees until one hour before the start. From then on, and for
     * organizers or a null path, invitees are shown.
     */
    fun shouldHideInvitees(path: String?): Boolean {
        if (path == null) {
            return false
        }
        if (!isStartedWithin(-60) && !allowOwnershipBy(path)) {
            return hideInvitees
        }
        return false
    }

    /**
     * Same rule as shouldHideInvitees, applied to hidePlayerCounts.
     */
    fun shouldHidePlayerCounts(path: String?): Boolean {
        if (path == null) {
            return false
        }
        if (!isStartedWithin(-60) && !allowOwnershipBy(path)) {
            return hidePlayerCounts
        }
        return false
    }

    /**
     * Closed when the event has ended, or when every division is full (waitlist not counted),
     * nonplayers are not allowed, and either the start has passed or the waitlist is off. For
     * example, all full with waitlistOn and a start tomorrow stays open for waitlist sign-ups. A
     * profile for which isOnWaitlistPath holds is never closed out.
     */
    fun isSignUpClosed(profile: PlayerProfile?): Boolean {
        val closed = isEnded() || (isFullyOpen() && (isStartedWithin(0) || !waitlistOn))
        if (closed && isOnWaitlistPath(profile)) {
            return false
        }
        return closed
    }

    /** A player (null: anyone) can still sign up: the event is not closed to them. */
    fun canJoin(profile: PlayerProfile?): Boolean = !isSignUpClosed(profile)

    /**
     * Some division still has room for the player at [path] who is not in it yet (the waitlist
     * counted with [countWaitlist]).
     */
    fun isEligibleInAnyDivision(path: String?, countWaitlist: Boolean): Boolean =
        divisions.any { path !in it.attendeePaths && !isFull(it.divisionId, countWaitlist) }

    /**
     * Judges sign-up against the profile returned by BeachDataCache.getConfig().
     */
    fun isSignUpClosedForCurrentPlayer(): Boolean {
        return isSignUpClosed(BeachDataCache.getConfig())
    }

    /**
     * The order matters. The path must be on the division's waitlist; a team invite with an open
     * team slot then wins outright when checkTeamInvite is set; a full division blocks everyone
     * else; only then is the queue position compared with open spots.
     */
    fun isNextOffWaitlist(divId: Int?, path: String?, checkTeamInvite: Boolean): Boolean {
        if (path == null) {
            return false
        }
        if (waitlistOn && !isEnded()) {
            val div = findDivision(divId) ?: return false
            val waitlistPaths = div.waitlistPaths
            if (!waitlistPaths.contains(path)) {
                return false
            }
            if (checkTeamInvite) {
                val profile = PlayerProfile()
                profile.path = path
                if (isOnWaitlistPath(profile)) {
                    return true
                }
            }
            if (isFull(divId, false)) {
                return false
            }
            // A division without tournament data counts each waitlisted path as one player.
            val teamSize = div.tournamentData?.teamEntrySize ?: 1
            val position = waitlistPaths.indexOf(path).takeIf { it != -1 } ?: 100000
            // For example, with team size 2 the third in line (position 2) scales to 4. With
            // maxPlayerCount 16 and 10 confirmed there are 6 open spots, and 4 < 6 makes that team
            // next.
            val scaledPosition = position * teamSize
            val openSpots = div.maxPlayerCount - div.confirmedPlayerCount
            // Under coedSplit each sex gets half of maxPlayerCount, rounded down. With max 16 and
            // 7 men confirmed there is 1 open men's spot, so only index 0 of maleWaitlistPaths
            // qualifies.
            val halfMax = div.maxPlayerCount / 2
            val openMenSpots = halfMax - div.malePlayerCount
            val openWomenSpots = halfMax - div.womanPlayerCount
            if (div.coedSplit) {
                val menIndex = div.maleWaitlistPaths.indexOf(path)
                val womenIndex = div.womanWaitlistPaths.indexOf(path)
                // A path found on the men's list is never also checked against the women's list.
                if (menIndex != -1) {
                    if (menIndex < openMenSpots) {
                        return true
                    }
                } else if (womenIndex != -1 && womenIndex < openWomenSpots) {
                    return true
                }
            } else if (scaledPosition < openSpots) {
                return true
            }
        }
        return false
    }

    /**
     * Tries the primary division first, then each division in order, and stops at the first match.
     */
    fun isNextOffAnyWaitlist(path: String?, checkTeamInvite: Boolean): Boolean {
        if (isNextOffWaitlist(-1234, path, checkTeamInvite)) {
            return true
        }
        for (division in divisions) {
            if (isNextOffWaitlist(division.divisionId, path, checkTeamInvite)) {
                return true
            }
        }
        return false
    }

    /** A division's pool rankings can be saved while it is in pool play. */
    fun canSavePoolRankings(divId: Int?): Boolean = getDivisionTournamentStatus(divId) == TournamentStatus.POOL_PLAY

    /** The division (null: the event) is full, waitlist not counted. */
    fun isDivisionFull(divId: Int?): Boolean = isFull(divId, false)

    /**
     * For example, with maxPlayerCount 14, 10 confirmed and two teams of 2 waitlisted: counting
     * the waitlist gives 10 + 4 = 14, which is full; without it 10 < 14 is not. The waitlist is
     * never counted under coedSplit, and an unknown division id is never full.
     */
    fun isFull(divId: Int?, countWaitlist: Boolean): Boolean {
        val div = findDivision(divId) ?: return false
        val teamSize = div.tournamentData?.teamEntrySize ?: 1
        val waitlisted = if (countWaitlist && !div.coedSplit) div.waitlistPaths.size * teamSize else 0
        return div.confirmedPlayerCount + waitlisted >= div.maxPlayerCount
    }

    /**
     * timestart, timeend, minPlayerCount, maxPlayerCount, gameType, genderType, gameLevel and
     * public are cast with no fallback, so a document missing one or holding another type throws;
     * every other field has a default. lastSyncTime is reset so the next whenLoaded refetches
     * attendees, and loadTime is stamped.
     */
    override fun updateFromMap(map: Map<String, Any?>) {
        this.lastSyncTime = 0
        this.loadTime = Clock.currentTimeMillis()
        title = map["title"] as? String
        startTime = (map["timestart"] as Timestamp).toDate()
        endTime = (map["timeend"] as Timestamp).toDate()

        // Firestore delivers integers as Long, hence the Long casts followed by toInt.
        minPlayers = (map["minPlayerCount"] as Long).toInt()
        maxPlayers = (map["maxPlayerCount"] as Long).toInt()

        confirmedPlayers = map["confirmedPlayerCount"].toInteger() ?: 0

        gameType = GameType.lookupById((map["gameType"] as Long).toInt()) ?: GameType.TWOS
        gameTypesSecondary = ((map["gameTypesSecondary"] as? MutableList<Long>) ?: mutableListOf<Long>()).map {
            GameType.lookupById(it.toInt()) ?: GameType.TWOS
        }.toMutableList()

        genderType = Gender.fromValue((map["genderType"] as Long).toInt()) ?: Gender.WOMENS

        gameLevel = SkillLevel.ofIndex((map["gameLevel"] as Long).toInt()) ?: SkillLevel.INTERMEDIATE
        gameLevelsSecondary = ((map["gameLevelsSecondary"] as? MutableList<Long>) ?: mutableListOf<Long>()).map {
            SkillLevel.ofIndex(it.toInt()) ?: SkillLevel.INTERMEDIATE
        }.toMutableList()

        detailsText = (map["detailsText"] as? String)

        // Emptied on every update; whenLoaded refills it, since lastSyncTime was reset above.
        attendees = ArrayList()

        admin = map["admin"] as? String ?: ""
        invitees = map["invitees"] as? MutableList<String> ?: ArrayList()
        teamInvitees = map["teamInvitees"] as? MutableList<String> ?: ArrayList()

        attendeePaths = map["attendeePaths"] as? MutableList<String> ?: ArrayList()
        spectators = map["spectators"] as? MutableList<String> ?: ArrayList()
        remoteOrganizers = map["remoteOrganizers"] as? MutableList<String> ?: ArrayList()
        declinees = map["declinees"] as? MutableList<String> ?: ArrayList()

        // Without a latitude the previous location is kept.
        val latitude = map["latitude"] as? Double
        if (latitude != null) {
            val loc = Place2(
                latitude,
                (map["longitude"] as Double),
                (map["locationName"] as? String))
            location = loc
            loc.address = map["dLocPath"] as? String
            location?.city = map["locRegion"] as? String
        }
        isPublic = map["public"] as Boolean
        phoneInviteeCount = (map["phoneInviteeCount"] as? Long)?.toInt() ?: 0
        dynamicLink = map["dynamicLink"] as? String

        // The old time is kept for comparison. The cached photo under eventPath is removed only
        // when docPath is set and photoChangeTime has changed, including a change to or from null.
        val thisPhotoChangeTime = photoChangeTime
        photoChangeTime = (map["photoChangeTime"] as? Timestamp)?.toDate()

        if (!docPath.isBlank()) {
            if (photoChangeTime != thisPhotoChangeTime) {
                PlayerPhotoResolver.removeBitmap(eventPath)
            }
        }
        askedForInvite = map["askedforinvite"] as? MutableList<String> ?: ArrayList()
        mutePlayerPaths = map["mutePlayerPaths"] as? MutableList<String> ?: ArrayList()
        seenInviteList = map["seenInviteList"] as? MutableList<String> ?: ArrayList()
        adminPrivList = map["adminPrivList"] as? MutableList<String> ?: ArrayList()

        coedSplit = map["coedSplit"] as? Boolean ?: false
        mPlayerCount = (map["mPlayerCount"] as? Long)?.toInt() ?: 0

        wPlayerCount = (map["wPlayerCount"] as? Long)?.toInt() ?: 0

        // showAdmin, openAccess and publicNotifyNearbyDisabled are forced to false on a private
        // event, whatever the document holds.
        showAdmin = if (isPublic) (map["publicShowAdmin"] as? Boolean ?: false) else false

        openAccess = if (isPublic) (map["publicOpenAccess"] as? Boolean ?: false) else false

        publicNotifyNearbyDisabled = isPublic && (map["publicNotifyNearbyDisabled"] as? Boolean ?: false)

        canceled = (map["canceled"] as? Boolean ?: false)

        allowPlusOnes = map["allowPlusOnes"] as? Boolean ?: true
        allowNonplayers = map["allowNonplayers"] as? Boolean ?: false
        waitlistOn = map["waitlistOn"] as? Boolean ?: false
        waitlist = map["waitlist"] as? MutableList<String> ?: mutableListOf()
        mWaitlist = map["mWaitlist"] as? MutableList<String> ?: mutableListOf()
        wWaitlist = map["wWaitlist"] as? MutableList<String> ?: mutableListOf()
        lessonCoaches = map["lessonCoaches"] as? List<String> ?: emptyList()
        // Any numeric type is accepted here, unlike the Long-only casts used for the counters.
        minPoolMembers = (map["minPoolMembers"] as? Number)?.toInt() ?: 3
        allowAnyShareEventLink = map["allowAnyShareEventLink"] as? Boolean ?: false
        // locationTzId wins over tzId when both are present.
        timeZoneId = (map["locationTzId"] as? String) ?: (map["tzId"] as? String)

        lastSeen = (map["lastMessageTime"] as? Timestamp)?.toDate()

        mostRecentMsgPath = map["mostRecentMsgPath"] as? String

        this.ecBall = (map["ecBall"] as? Long)?.toInt() ?: 0
        this.ecLines = (map["ecLines"] as? Long)?.toInt() ?: 0
        this.ecAntenna = (map["ecAntenna"] as? Long)?.toInt() ?: 0
        this.ecNet = (map["ecNet"] as? Long)?.toInt() ?: 0
        this.ecRake = (map["ecRake"] as? Long)?.toInt() ?: 0
        this.ecTunes = (map["ecTunes"] as? Long)?.toInt() ?: 0
        this.ecDrink = (map["ecDrink"] as? Long)?.toInt() ?: 0

        recurringEventPath = map["recurringEventPath"] as? String
        hidePlayerCounts = map["hidePlayerCounts"] as? Boolean ?: false
        hideAttendees = map["hideAttendees"] as? Boolean ?: false
        hideInvitees = map["hideInvitees"] as? Boolean ?: false

        this.testEvent = map["isTestEvent"] as? Boolean ?: false

        // A missing field or an unknown status number falls back to NOT_STARTED.
        tournamentStatus = TournamentStatus.gameOf((map["tournamentStatus"] as? Long)?.toInt() ?: 0) ?: TournamentStatus.NOT_STARTED

        // The previous tournament is passed to parseTournament along with the new map; the primary
        // passes 0 as the last argument.
        tournament = (map["tournamentData"] as? Map<*, *>)?.let {
            TournamentData.CREATOR.parseTournament(it, tournament, tournamentStatus, gameType, coedSplit, 0)
        }
        organization = map["organization"] as? String

        teamEntryFee = map["teamEntryFee"].toInteger()

        stripeConnectAccountId = (map["stripeConnectAccountId"] as? String)
        stripeCurrencyCode = (map["stripeCurrencyCode"] as? String)

        futureTeamEntryFee = map["futureTeamEntryFee"].toInteger()
        futureTeamEntryFeeTime = (map["futureTeamEntryFeeTime"] as? Timestamp)?.toDate()

        paid = map["paid"] as? List<String> ?: listOf()
        paidLeaver = map["paidLeaver"] as? List<String> ?: listOf()
        paySkippers = map["paySkippers"] as? List<String> ?: listOf()

        subscriptionProductId = map["subscriptionProductId"] as? String
        signUpCloseTime = (map["signUpCloseTime"] as? Timestamp)?.toDate()

        canSignUpLatePlayerPaths = map["canSignUpLatePlayerPaths"] as? List<String> ?: listOf()
        coachSignupsEnabled = map["coachSignupsEnabled"] as? Boolean ?: false
        // Each division's tournament continues from the entry size of the one parsed before it.
        var primaryDivFeeCache: Int = tournament?.teamEntrySize ?: 0
        // Inside this map the divisions property still holds the previous list, because the new
        // one is assigned only after mapping finishes; cachedDiv finds the old division by
        // divisionId and reuses its tournament.
        divisions = (map["divisions"] as? List<Map<*, *>>)?.map { divMap ->
            val divId = divMap["divisionId"].toInteger() ?: 0
            // Each division's gameType and genderType are required casts; its coedSplit falls back
            // to the event's own value.
            val divGameType = GameType.lookupById((divMap["gameType"] as Long).toInt()) ?: GameType.TWOS
            val divCoedSplit = (divMap["coedSplit"] as? Boolean ?: coedSplit)
            val divTournamentMap = divMap["tournamentData"] as? Map<*, *>
            val divStatus = TournamentStatus.gameOf(divMap["tournamentStatus"].toInteger() ?: 0) ?: TournamentStatus.NOT_STARTED
            val cachedDiv = divisions.firstOrNull { it.divisionId == divId }
            val divTournament = if (divTournamentMap == null) {
                null
            } else {
                TournamentData.CREATOR.parseTournament(divTournamentMap, cachedDiv?.tournamentData,
                    divStatus, divGameType, divCoedSplit, primaryDivFeeCache)
            }
            // A division without tournament data resets the carried value to 0 for the next
            // division.
            primaryDivFeeCache = divTournament?.teamEntrySize ?: 0

            EventDivision(
                divId,
                divMap["attendeePaths"] as? List<String> ?: emptyList(),
                divMap["minPlayerCount"].toInteger() ?: 0,
                divMap["maxPlayerCount"].toInteger() ?: 0,
                divMap["confirmedPlayerCount"].toInteger() ?: 0,
                divMap["mPlayerCount"].toInteger() ?: 0,
                divMap["wPlayerCount"].toInteger() ?: 0,
                divTournament,
                divStatus,
                divGameType,
                Gender.fromValue((divMap["genderType"] as Long).toInt()) ?: Gender.WOMENS,
                divCoedSplit,
                divMap["waitlist"] as? List<String> ?: emptyList(),
                divMap["mWaitlist"] as? List<String> ?: emptyList(),
                divMap["wWaitlist"] as? List<String> ?: emptyList(),
                divMap["teamEntryFee"].toInteger(),
                divMap["futureTeamEntryFee"].toInteger(),
                (divMap["futureTeamEntryFeeTime"] as? Timestamp)?.toDate(),
                divMap["name"] as? String ?: "Unknown Div"
            )
        } ?: emptyList()
        primaryDivisionName = map["primaryDivisionName"] as? String ?: "Main Division"
    }

    /**
     * Every division and the primary must all be full; with no divisions this reduces to the
     * primary check.
     */
    fun isFullInAllDivisions(countWaitlist: Boolean): Boolean {
        for (division in divisions) {
            if (!isFull(division.divisionId, countWaitlist)) {
                return false
            }
        }
        return isFull(null, countWaitlist)
    }

    /**
     * A canceled event never meets its minimum. A null or unknown id checks the primary counts:
     * min 4 with 3 confirmed gives false.
     */
    fun isMinimumMet(divId: Int?): Boolean {
        if (canceled) {
            return false
        }
        val div = divisions.firstOrNull { divId != null && it.divisionId == divId }
        if (div != null) {
            return div.confirmedPlayerCount >= div.minPlayerCount
        }
        return confirmedPlayers >= minPlayers
    }

    /**
     * "users/u7" matches an invitees entry "users/u7" or a teamInvitees entry "u7"; a path with no
     * slash is compared whole against both lists.
     */
    fun isInvited(path: String?): Boolean {
        if (path == null) {
            return false
        }
        val id = path.substring(path.lastIndexOf('/') + 1)
        return invitees.contains(path) || teamInvitees.contains(id)
    }

    val longEvent: Boolean
        // An event is long when it runs into another day and lasts more than five hours.
        get() {
            val calendar = Calendar.getInstance()
            val tz = timeZone
            if (tz != null) {
                calendar.timeZone = tz
            }
            // The day test holds when daysBetween returns more than 0. It uses a calendar in the
            // event's zone when known, otherwise the device default. The duration must also exceed
            // 300 minutes: 20:00 to 02:00 lasts 360.
            return daysBetween(calendar, startTime, endTime) + 1 > 1 &&
                    (endTime.time - startTime.time) / 1000 / 60 > 5 * 60
        }

    /**
     * Full everywhere with the waitlist not counted, and sign-ups for nonplayers not allowed.
     */
    fun isFullyOpen(): Boolean {
        return isFullInAllDivisions(false) && !allowNonplayers
    }

    /**
     * A disabled division counts only when includeDisabled is true; an unknown id is absent either
     * way.
     */
    fun hasDivision(divId: Int?, includeDisabled: Boolean): Boolean {
        val tournamentData = getDivision(divId)
        if (!includeDisabled && tournamentData != null && tournamentData.isDisabled) {
            return false
        }
        return tournamentData != null
    }

    /**
     * True only when the profile path's last segment is in teamInvitees and some team entry, in
     * the primary or any division tournament, has fewer players than that tournament's
     * teamEntrySize. The waitlist lists are not read here. A path without a slash uses the id
     * "unknown".
     */
    open fun isOnWaitlistPath(m: PlayerProfile?): Boolean {
        val entries = getPlayerPathEntries()
        val pathId = m?.path?.let {
            val idx = it.lastIndexOf('/')
            if (idx == -1) "unknown" else it.substring(idx + 1)
        }
        if (pathId != null && teamInvitees.contains(pathId)) {
            entries.forEach { entry ->
                entry.teamEntries.forEach {
                    if (it.players.size < entry.teamEntrySize) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A null id, or the waitlist switched off, gives false. Otherwise the event waitlist is
     * checked first, then each division's waitlistPaths.
     */
    open fun isOnWaitlist(uid: String?): Boolean {
        if (uid == null) {
            return false
        } else if (!waitlistOn) {
            return false
        } else if (waitlist.contains(uid)) {
            return true
        }
        divisions.forEach {
            if (it.waitlistPaths.contains(uid)) {
                return true
            }
        }
        return false
    }

    /**
     * Attendees are always listed. invitees and teamInvitees are added only while sign-up is open
     * to anyone (null profile) and the event has not ended; teamInvitees entries are bare ids, not
     * paths.
     */
    override val playerPaths: List<String>
        get() {
            val allPaths = ArrayList<String>()

            allPaths.addAll(attendeePaths)

            if (!isSignUpClosed(null) && !isEnded()) {
                allPaths.addAll(invitees)
                allPaths.addAll(teamInvitees)
            }
            return allPaths
        }

    // The future fee applies once its start time has passed.
    fun getFee(divId: Int?): Int? {
        val futureFee = getFutureEntryFee(divId)
        val currentFee = getCurrentEntryFee(divId)
        val feeTime = getFutureFeeTime(divId)
        // With a current fee of 20 and a future fee of 25: a start time of yesterday gives 25,
        // tomorrow gives 20, and a missing future fee or time gives 20.
        return if (futureFee == null || feeTime == null || feeTime > Date()) currentFee else futureFee
    }

    fun canSignUpNow(): Boolean {
        if (isEnded()) {
            return true
        }
        if (hasDivision(null, false) && (isStartedWithin(0) || canUseSpot(null))) {
            return true
        }
        val closeTime = signUpCloseTime ?: return false
        return closeTime <= Date()
    }

    /**
     * Checked in order: no uid is unsettled; no fee, or a fee of 0 or less, is settled; a pay
     * skipper is settled; otherwise the uid must be in paid and not in paidLeaver.
     */
    fun isPaymentSettled(uid: String?, divId: Int?): Boolean {
        if (uid == null) {
            return false
        }
        val feeAmt = getFee(divId) ?: return true
        if (feeAmt <= 0) {
            return true
        }
        if (paySkippers.contains(uid)) {
            return true
        }
        return paid.contains(uid) && !paidLeaver.contains(uid)
    }

    fun canCancel(): Boolean {
        if (canceled && isEnded()) {
            return true
        }
        return Clock.currentTimeMillis() > endTime.time + 48 * 60 * 60 * 1000L
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The queue is emptied first, then the callbacks taken from it run in the order they were added.
     * lastSyncTime moves only when attendees were fetched, but fetchingAttendees is cleared either way.
     */
    open fun runPendingCallbacks(didFetchAtts: Boolean) {
        // Copying before clearing means a callback that queues another through whenLoaded is not
        // picked up by this loop.
        val callbacks = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        if (didFetchAtts) {
            lastSyncTime = Clock.currentTimeMillis()
        }
        fetchingAttendees = false
        for (func in callbacks) {
            func(didFetchAtts)
        }
    }

    /**
     * Starts with the event's genderType text and appends " & " plus the first division's
     * genderType when it differs; later divisions are not compared.
     */
    val typeLabel: String
        get() {
            var x = genderType.toString()
            val divGenderType = divisions.firstOrNull()?.genderType
            if (divGenderType != null && divGenderType != this.genderType) {
                x += " & $divGenderType"
            }
            return x
        }

    /**
     * True once isStartedWithin(0) holds and the primary division is under its minimum, which also
     * covers a canceled event.
     */
    fun isPendingAndNotFull(): Boolean {
        return isStartedWithin(0) && !isMinimumMet(null)
    }

    /**
     * Only divisions are searched, so a player entered in the primary tournament gives null.
     */
    fun getDivisionIdForPath(path: String?): Int? {
        return divisions.firstOrNull {
            it.tournamentData?.findEntryContainingMatch(path) != null
        }?.divisionId
    }

    fun getCurrentEntryFee(divId: Int?): Int? {
        return divisions.firstOrNull { divId != null && it.divisionId == divId }?.teamEntryFee ?: teamEntryFee
    }

    val pathDivisionId: Int?
        get() {
            // Null unless a user is signed in and SignInHelpers.userDocPath is set; the id itself
            // comes from getDivisionIdForPath.
            val signedIn = getFirebaseAuth().currentUser != null
            val userPath = SignInHelpers.userDocPath
            val userRef = if (signedIn && userPath != null) {
                val firestore: FirebaseFirestore = FirestoreProvider.instance()
                firestore.b(userPath)
            } else {
                null
            }
            return getDivisionIdForPath(userRef?.g())
        }

    // Pool play counts as started after one round or its status; brackets only need the final status.
    open fun canUseSpot(divId: Int?): Boolean {
        // With pool play, a division qualifies once currentPoolPlayRound is at least 1 or its
        // status value is 2 or more. Without pool play the status value must be 5 or more. A
        // missing or disabled division never qualifies.
        if (!hasDivision(divId, false)) {
            return false
        }
        val isAdjusted = getDivision(divId)?.hasPoolPlays() == true
        val status = getDivisionTournamentStatus(divId)
        if (isAdjusted) {
            if ((getDivision(divId)?.currentPoolPlayRound ?: 0) >= 1) {
                return true
            }
            return status.value >= 2
        }
        return status.value >= 5
    }

    fun hasStarted(): Boolean {
        return loadTime != 0L
    }

    /** Whether the event's document has been read (updateFromMap sets loadTime). */
    fun isLoaded(): Boolean = loadTime != 0L

    fun getFutureEntryFee(divId: Int?): Int? {
        return divisions.firstOrNull { divId != null && it.divisionId == divId }?.futureTeamEntryFee ?: futureTeamEntryFee
    }

    fun getFutureFeeTime(divId: Int?): Date? {
        return divisions.firstOrNull { divId != null && it.divisionId == divId }?.futureTeamEntryFeeTime ?: futureTeamEntryFeeTime
    }

    /**
     * Lists the primary tournament first, then each division's in order, skipping divisions
     * without one. findAttendee and findAttendeeById search in this order, so the primary wins
     * when entries are duplicated.
     */
    fun getPlayerPathEntries(): ArrayList<TournamentData> {
        val ent = ArrayList<TournamentData>()
        tournament?.let {
            ent.add(it)
        }
        val divEntries = ArrayList<TournamentData>(divisions.mapNotNull {
            it.tournamentData
        })
        ent.addAll(divEntries)
        return ent
    }

    /**
     * Test events only: every unfinished pool match with both teams gets a score for each of its
     * set configs (a random winner reaches winAmount, the loser 0 to winAmount - 2) and is ended.
     */
    fun fillAllMatchScores() {
        // Walks the primary and division tournaments, then every pool play stage and every group
        // in each.
        for (division in getPlayerPathEntries()) for (stage in division.poolPlays) for (pool in stage.groups) {
            for (match in pool.matches) {
                if (match.isFinished() || !match.hasBothTeams) continue
                match.sets = match.setConfigs.mapTo(ArrayList()) { config ->
                    MatchScore(config).apply {
                        // With winAmount 21, nextInt(0, 20) gives 0 to 19. maxOf keeps the upper
                        // bound at least 1, so a winAmount of 1 or less still gives the loser 0.
                        val loser = kotlin.random.Random.nextInt(0, maxOf(1, config.winAmount - 1))
                        if (kotlin.random.Random.nextBoolean()) { teamScoreA = config.winAmount; teamScoreB = loser }
                        else { teamScoreA = loser; teamScoreB = config.winAmount }
                    }
                }
                // Set after the sets are assigned. Finished matches are skipped, so a second run
                // keeps the first scores.
                match.ended = true
            }
        }
    }

    /**
     * null or -1234 reads the primary count; an id matching no division gives 0, not the primary's
     * count.
     */
    infix fun getSpotsTaken(divId: Int?): Int {
        return if (divId == null || divId == -1234) {
            confirmedPlayers
        } else {
            (divisions.firstOrNull { it.divisionId == divId })?.confirmedPlayerCount ?: 0
        }
    }

    /**
     * Builds a formatter in the default locale, set to the event's zone when it has one and left
     * in the device zone otherwise.
     */
    fun formatTime(pattern: String): SimpleDateFormat {
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val timeZone = timeZone
        if (timeZone != null) {
            simpleDateFormat.timeZone = timeZone
        }
        return simpleDateFormat
    }

    /**
     * Gives null without a location. US, GB, MM and LR get miles, others kilometres. The value is
     * rounded up, and anything at or under the floor of 2 mi or 3 km prints as "less than" that
     * floor; the Float text keeps ".0". For example, 1200 m in the US becomes 0.75, then 1.0, then
     * "less than 2.0 mi", while 7400 m elsewhere becomes "8.0 km".
     */
    fun formatDistance(loc: LatLng): String? {
        return location?.let {
            val meters = FloatArray(1)
            Location.distanceBetween(
                loc.latitude,
                loc.longitude,
                it.latitude,
                it.longitude, meters
            )
            val currentLocale = Locale.getDefault()
            val currentCountry = currentLocale.country
            val isUs = currentCountry.equals("US") || currentCountry.equals("GB") || currentCountry.equals("MM") || currentCountry.equals("LR")
            var distance = if (isUs) {
                ceil(meters[0] / 1609.34f)
            } else {
                ceil(meters[0] / 1000f)
            }
            var caption = ""
            val minimum = if (isUs) 2f else 3f
            if (distance <= minimum) {
                distance = minimum
                caption = "less than "
            }
            val units: String
            if (isUs)
                units = " mi"
            else
                units = " km"
            "$caption$distance$units"
        }
    }

    /**
     * The primary is rebuilt from the top-level fields on every call, with an empty attendeePaths
     * list, so edits to it are not kept. Other ids return the stored division, or null.
     */
    infix fun findDivision(divId: Int?): EventDivision? {
        return if (divId == null || divId == -1234) {
            EventDivision(
                -1234,
                emptyList(), minPlayers, maxPlayers,
                confirmedPlayers, mPlayerCount, wPlayerCount,
                tournament, tournamentStatus, gameType, genderType, coedSplit,
                waitlist, mWaitlist, wWaitlist, name = primaryDivisionName)
        } else {
            divisions.firstOrNull { it.divisionId == divId }
        }
    }

    /**
     * An id that matches no division falls back to TWOS.
     */
    infix fun getDivisionGameType(divId: Int?): GameType {
        return if (divId == null || divId == -1234) {
            gameType
        } else {
            (divisions.firstOrNull { it.divisionId == divId })?.gameType ?: GameType.TWOS
        }
    }

    /**
     * A blank title falls back to the gender and game type text. It reads "a ... tournament" when
     * the primary has tournament data that is not disabled.
     */
    val displayTitle: String
        get() {
            val title = this.title
            if (title != null && !title.isBlank()) {
                return title
            } else if (hasDivision(null, false)) {
                return "a $genderType $gameType tournament"
            } else {
                return "$genderType $gameType"
            }
        }

    /**
     * null or -1234 reads maxPlayers; an unknown id gives 0, and getMinSpots below follows the
     * same rule.
     */
    infix fun getMaxSpots(divId: Int?): Int {
        return if (divId == null || divId == -1234) {
            maxPlayers
        } else {
            (divisions.firstOrNull { it.divisionId == divId })?.maxPlayerCount ?: 0
        }
    }

    infix fun getMinSpots(divId: Int?): Int {
        return if (divId == null || divId == -1234) {
            minPlayers
        } else {
            (divisions.firstOrNull { it.divisionId == divId })?.minPlayerCount ?: 0
        }
    }

    /** Each attendee's isMale by player path; null where the attendee's sex is unknown. */
    val memberFlags: Map<String, Boolean?> get() = attendees.associate { it.playerPath to it.isMale }

    /** mutePlayerPaths as a list the mute callback edits in place (copied once if it is not an ArrayList). */
    val defaultDivisionSet: MutableList<String>
        get() = mutePlayerPaths as? ArrayList<String> ?: ArrayList(mutePlayerPaths).also { mutePlayerPaths = it }

    /** The players registered in the event's divisions (the event's own attendees are attendeePaths). */
    val players: List<String> get() = divisions.flatMap { it.attendeePaths }

    /**
     * sortWith on a MutableList is stable, so the last sort (mode 2) sets the main order and the
     * earlier modes only break its ties.
     */
    fun sortedAttendeePaths(): ArrayList<String> {
        val paths = ArrayList(attendeePaths)
        paths.sortWith(AttendeePathComparator(this, 0))
        paths.sortWith(AttendeePathComparator(this, 1))
        paths.sortWith(AttendeePathComparator(this, 2))
        return paths
    }

    /**
     * Uses the default locale's short time style, in the event's zone when one is set.
     */
    fun getTimeFormat(): DateFormat {
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val tz = timeZone
        if (null != tz) {
            timeFormat.timeZone = tz
        }
        return timeFormat
    }

    /**
     * Values are written in a fixed order that CREATOR must read back in the same order, so a new
     * field goes at the same position in both. Null fees are written as -1 and null dates as -1L,
     * while a null lastSeen is written as the current time. pendingCallbacks and fetchingAttendees
     * are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docPath)
        parcel.writeString(title)
        parcel.writeLong(startTime.time)
        parcel.writeLong(endTime.time)
        parcel.writeInt(minPlayers)
        parcel.writeInt(maxPlayers)
        parcel.writeInt(confirmedPlayers)
        parcel.writeInt(gameType.value)
        parcel.writeIntArray(gameTypesSecondary.map { it.value }.toIntArray())
        parcel.writeInt(genderType.value)
        parcel.writeInt(gameLevel.value)
        parcel.writeIntArray(gameLevelsSecondary.map { it.value }.toIntArray())
        parcel.writeString(detailsText)
        parcel.writeParcelableArray(attendees.toTypedArray(), flags)
        parcel.writeString(admin)
        parcel.writeStringArray(invitees.toTypedArray())
        parcel.writeStringArray(teamInvitees.toTypedArray())
        parcel.writeStringArray(declinees.toTypedArray())
        parcel.writeStringArray(adminPrivList.toTypedArray())
        parcel.writeStringArray(attendeePaths.toTypedArray())
        parcel.writeStringArray(spectators.toTypedArray())
        parcel.writeStringArray(remoteOrganizers.toTypedArray())
        parcel.writeParcelable(location, flags)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeByte(if (showAdmin) 1 else 0)
        parcel.writeByte(if (openAccess) 1 else 0)
        parcel.writeByte(if (publicNotifyNearbyDisabled) 1 else 0)
        parcel.writeInt(phoneInviteeCount)
        parcel.writeString(dynamicLink)
        parcel.writeLong(photoChangeTime?.time ?: -1L)
        parcel.writeStringArray(askedForInvite.toTypedArray())
        parcel.writeStringArray(mutePlayerPaths.toTypedArray())
        parcel.writeStringArray(seenInviteList.toTypedArray())
        parcel.writeByte(if (coedSplit) 1 else 0)
        parcel.writeInt(mPlayerCount)
        parcel.writeInt(wPlayerCount)
        parcel.writeByte(if (canceled) 1 else 0)
        parcel.writeByte(if (allowPlusOnes) 1 else 0)
        parcel.writeByte(if (allowNonplayers) 1 else 0)
        parcel.writeByte(if (waitlistOn) 1 else 0)
        parcel.writeStringArray(waitlist.toTypedArray())
        parcel.writeStringArray(mWaitlist.toTypedArray())
        parcel.writeStringArray(wWaitlist.toTypedArray())
        parcel.writeStringArray(lessonCoaches.toTypedArray())
        parcel.writeByte(if (allowAnyShareEventLink) 1 else 0)
        parcel.writeString(timeZoneId)
        parcel.writeLong(loadTime)
        parcel.writeLong((lastSeen ?: Date()).time)
        parcel.writeString(mostRecentMsgPath)
        parcel.writeString(recurringEventPath)
        parcel.writeByte(if (testEvent) 1 else 0)
        parcel.writeString(eventSubtitle)
        parcel.writeInt(tournamentStatus.value)
        parcel.writeParcelable(tournament, flags)
        parcel.writeString(organization)
        parcel.writeByte(if (hidePlayerCounts) 1 else 0)
        parcel.writeByte(if (hideAttendees) 1 else 0)
        parcel.writeByte(if (hideInvitees) 1 else 0)
        parcel.writeInt(teamEntryFee ?: -1)
        parcel.writeString(stripeConnectAccountId)
        parcel.writeString(stripeCurrencyCode)
        parcel.writeInt(futureTeamEntryFee ?: -1)
        parcel.writeLong(futureTeamEntryFeeTime?.time ?: -1L)
        parcel.writeStringArray(paid.toTypedArray())
        parcel.writeStringArray(paidLeaver.toTypedArray())
        parcel.writeStringArray(paySkippers.toTypedArray())
        parcel.writeString(subscriptionProductId)
        parcel.writeLong(signUpCloseTime?.time ?: -1L)
        parcel.writeStringArray(canSignUpLatePlayerPaths.toTypedArray())
        parcel.writeByte(if (coachSignupsEnabled) 1 else 0)
        parcel.writeParcelableArray(divisions.toTypedArray(), flags)
        parcel.writeString(primaryDivisionName)
        parcel.writeInt(ecBall)
        parcel.writeInt(ecLines)
        parcel.writeInt(ecAntenna)
        parcel.writeInt(ecNet)
        parcel.writeInt(ecRake)
        parcel.writeInt(ecTunes)
        parcel.writeInt(ecDrink)
        parcel.writeLong(lastSyncTime)
        parcel.writeMap(extras)
    }

    /**
     * Returns the first entry found, searching in getPlayerPathEntries order.
     */
    fun findAttendee(path: String?): TeamEntry? {
        return getPlayerPathEntries().firstNotNullOfOrNull { it.findEntryContainingMatch(path) }
    }

    fun findAttendeeById(id: Int): TeamEntry? {
        return getPlayerPathEntries().firstNotNullOfOrNull { it.findTeamEntryById(id) }
    }

    /** Once the attendees are current (see whenLoaded), gives cb their player paths. */
    fun loadPlayers(cb: (List<String>) -> Unit) {
        whenLoaded(this) { cb(attendees.map { it.playerPath }) }
    }

    /** Player path to "M" or "F" for the attendees whose gender is known. */
    fun getPlayerGenderMap(): Map<String, String> =
        attendees.filter { it.isMale != null }.associate { it.playerPath to if (it.isMale == true) "M" else "F" }

    /** Player path to whether the player is male, for the attendees whose gender is known. */
    val genderByPlayer: Map<String, Boolean>
        get() = attendees.filter { it.isMale != null }.associate { it.playerPath to (it.isMale == true) }

    /**
     * Without tournament data this is the minimum player count. Otherwise it is that minimum
     * divided by the team size and truncated, but never fewer than the teams already entered.
     */
    fun getSpotLimit(divId: Int?): Int {
        val it = getDivision(divId)
        return if (null == it) {
            getMinSpots(divId)
        } else {
            // For example, min 16 with team size 2 gives 8, and with 10 entries the result is 10;
            // min 9 with team size 2 truncates to 4.
            val spotLimit = (getMinSpots(divId).toDouble() / it.teamEntrySize).toInt()
            maxOf(spotLimit, it.teamEntries.size)
        }
    }
}
