/*
 * Rebuilds an Event by reading each value in turn from one parcel cursor, so a single read out of
 * step shifts every later field. Enum ints that match no entry fall back to fixed defaults instead
 * of failing, and absent arrays become empty lists. extras is read last and takes the rest of the
 * map data.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Reads an Event in the order Event.writeToParcel writes it. -1 stands for a null fee and -1L for
 * a null date.
 */
class EventCreator : Parcelable.Creator<Event> {
    override fun createFromParcel(parcel: Parcel): Event {
        // Event's class loader is needed for nested parcelables such as attendees, location,
        // tournament, divisions and extras.
        val loader = Event::class.java.classLoader
        // Only -1L means null; any other value, 0 included, becomes a Date.
        val dateOrNull = { t: Long -> if (t == -1L) null else Date(t) }
        // Each call reads the next string array. A null array yields an empty mutable list.
        val strings = { parcel.createStringArray()?.toMutableList() ?: mutableListOf() }
        return Event().apply {
            docPath = parcel.readString() ?: ""
            title = parcel.readString()
            // Start and end times have no null marker, so both are always Dates.
            startTime = Date(parcel.readLong())
            endTime = Date(parcel.readLong())
            minPlayers = parcel.readInt()
            maxPlayers = parcel.readInt()
            confirmedPlayers = parcel.readInt()
            // An id outside GameType's four entries, for example 7, falls back to TWOS.
            gameType = GameType.lookupById(parcel.readInt()) ?: GameType.TWOS
            // Unknown secondary ids are dropped rather than defaulted: [1, 9] gives [THREES].
            gameTypesSecondary = (parcel.createIntArray() ?: IntArray(0)).toList().mapNotNull { GameType.lookupById(it) }.toMutableList()
            genderType = Gender.fromValue(parcel.readInt()) ?: Gender.COED
            gameLevel = SkillLevel.ofIndex(parcel.readInt()) ?: SkillLevel.EXPERIENCED
            gameLevelsSecondary = (parcel.createIntArray() ?: IntArray(0)).toList().mapNotNull { SkillLevel.ofIndex(it) }.toMutableList()
            detailsText = parcel.readString()
            // Only Attendee elements are kept, and a null array gives an empty list.
            attendees = ArrayList(parcel.readParcelableArray(loader)?.filterIsInstance<Attendee>() ?: emptyList())
            admin = parcel.readString() ?: ""
            // These seven lists are read in a fixed order. Swapping two would give one list's
            // paths to another without any error.
            invitees = strings()
            teamInvitees = strings()
            declinees = strings()
            adminPrivList = strings()
            attendeePaths = strings()
            spectators = strings()
            remoteOrganizers = strings()
            location = parcel.readParcelable(loader)
            isPublic = parcel.readByte().toInt() != 0
            showAdmin = parcel.readByte().toInt() != 0
            openAccess = parcel.readByte().toInt() != 0
            publicNotifyNearbyDisabled = parcel.readByte().toInt() != 0
            phoneInviteeCount = parcel.readInt()
            dynamicLink = parcel.readString()
            photoChangeTime = dateOrNull(parcel.readLong())
            askedForInvite = strings()
            mutePlayerPaths = strings()
            seenInviteList = strings()
            coedSplit = parcel.readByte().toInt() != 0
            mPlayerCount = parcel.readInt()
            wPlayerCount = parcel.readInt()
            canceled = parcel.readByte().toInt() != 0
            allowPlusOnes = parcel.readByte().toInt() != 0
            allowNonplayers = parcel.readByte().toInt() != 0
            waitlistOn = parcel.readByte().toInt() != 0
            waitlist = strings()
            mWaitlist = strings()
            wWaitlist = strings()
            lessonCoaches = strings()
            allowAnyShareEventLink = parcel.readByte().toInt() != 0
            timeZoneId = parcel.readString()
            loadTime = parcel.readLong()
            lastSeen = Date(parcel.readLong())
            mostRecentMsgPath = parcel.readString()
            recurringEventPath = parcel.readString()
            testEvent = parcel.readByte().toInt() != 0
            eventSubtitle = parcel.readString() ?: ""
            // An unknown status int falls back to NOT_STARTED.
            tournamentStatus = TournamentStatus.gameOf(parcel.readInt()) ?: TournamentStatus.NOT_STARTED
            tournament = parcel.readParcelable(loader)
            organization = parcel.readString()
            hidePlayerCounts = parcel.readByte().toInt() != 0
            hideAttendees = parcel.readByte().toInt() != 0
            hideInvitees = parcel.readByte().toInt() != 0
            // -1 reads back as no fee, while 0 stays a fee of 0.
            teamEntryFee = parcel.readInt().takeIf { it != -1 }
            stripeConnectAccountId = parcel.readString()
            stripeCurrencyCode = parcel.readString()
            futureTeamEntryFee = parcel.readInt().takeIf { it != -1 }
            futureTeamEntryFeeTime = dateOrNull(parcel.readLong())
            paid = strings()
            paidLeaver = strings()
            paySkippers = strings()
            subscriptionProductId = parcel.readString()
            signUpCloseTime = dateOrNull(parcel.readLong())
            canSignUpLatePlayerPaths = strings()
            coachSignupsEnabled = parcel.readByte().toInt() != 0
            // Only EventDivision elements are kept, and a null array gives no divisions.
            divisions = parcel.readParcelableArray(loader)?.filterIsInstance<EventDivision>() ?: emptyList()
            primaryDivisionName = parcel.readString() ?: "Main Division"
            ecBall = parcel.readInt()
            ecLines = parcel.readInt()
            ecAntenna = parcel.readInt()
            ecNet = parcel.readInt()
            ecRake = parcel.readInt()
            ecTunes = parcel.readInt()
            ecDrink = parcel.readInt()
            lastSyncTime = parcel.readLong()
            // Fills the Event's existing extras map from the last block of the parcel.
            parcel.readMap(extras, loader)
        }
    }

    override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
}
