/*
 * Rebuilds a PlayerProfile from a parcel by reading each value in a fixed order that the writing
 * side must match. Optional values are marked with -1 or null so that the profile's own defaults
 * stay in place.
 */
package app.model2

import owner.Owner
import android.os.Parcel
import android.os.Parcelable

class ProfileDraftCreator : Parcelable.Creator<PlayerProfile> {
    override fun createFromParcel(parcel: Parcel): PlayerProfile {
        //Basics
        val profile = PlayerProfile()

        profile.path = parcel.readString() ?: ""
        profile.name = parcel.readString() ?: ""
        profile.username = parcel.readString() ?: ""
        profile.bio = parcel.readString()
        profile.gamesPlayed = parcel.readInt()
        profile.connectionCount = parcel.readInt()

        //Conversations & Badges
        profile.conversations = parcel.createStringArray()?.toMutableList() ?: mutableListOf()
        profile.badges = parcel.createIntArray()?.toMutableList() ?: mutableListOf()
        profile.scAccountId = parcel.readString()
        profile.orgsAdminOf = parcel.createStringArray()?.toList() ?: listOf()

        // -1 leaves defaultCoedIsMens untouched, 0 sets it to false, and any other value sets it
        // to true.
        when (parcel.readInt()) {
            -1 -> {}
            0 -> {
                profile.defaultCoedIsMens = false
            }

            else -> {
                profile.defaultCoedIsMens = true
            }
        }

        parcel.readString()?.let {
            // An Owner is created only when the profile has none, so that its id can be set.
            if (profile.owner == null) {
                profile.owner = Owner()
            }

            profile.owner!!.id = it
        }
        val gender = parcel.readInt()
        // -1 leaves gender unset; 1 means male, and any other value means not male.
        if (gender != -1) profile.setMale(gender == 1)
        parcel.readString()?.let { profile.assignId(it) }

        return profile
    }

    override fun newArray(size: Int): Array<PlayerProfile?> {
        return arrayOfNulls(size)
    }
}
