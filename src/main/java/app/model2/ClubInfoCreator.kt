/*
 * Rebuilds a ClubInfo from a Parcel by reading its fields in the same order ClubInfo.writeToParcel
 * writes them. Null strings become empty and null arrays become empty lists.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class ClubInfoCreator internal constructor() : Parcelable.Creator<ClubInfo?> {
    override fun createFromParcel(parcel: Parcel): ClubInfo {
        return ClubInfo().apply {
            path = parcel.readString() ?: ""
            handle = parcel.readString() ?: ""
            name = parcel.readString() ?: ""
            numFollowers = parcel.readInt()
            admins = parcel.createStringArray()?.toList() ?: emptyList()
            details = parcel.readString() ?: ""
            imgStoragePaths = parcel.createStringArray()?.toList() ?: emptyList()
            hasProfiles = parcel.readByte() != 0.toByte()
            stripeAccountId = parcel.readString()
            // readValue gives back the boxed Int or null, so a club without a fee keeps
            // monthlyLessonsFee as null.
            monthlyLessonsFee = parcel.readValue(Int::class.java.classLoader) as? Int
            monthlyLessonsStripeProductId = parcel.readString()
            monthlyLessonsMembers = parcel.createStringArray()?.toList() ?: emptyList()
            // If readParcelableArray returns null, subscriptions falls back to an empty list.
            subscriptions = (parcel.readParcelableArray(OrganizationSubscription::class.java.classLoader)
                ?.toList() as? List<OrganizationSubscription>) ?: emptyList()
        }
    }

    override fun newArray(size: Int) = arrayOfNulls<ClubInfo>(size)
}
