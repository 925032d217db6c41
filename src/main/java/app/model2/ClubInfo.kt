/*
 * Turns a club document from a database response into a ClubInfo and flattens it into a Parcel,
 * which ClubInfoCreator reads back. Missing text fields fall back to placeholder strings, counts
 * fall back to 0 and lists to empty, while the lesson fee and payment ids stay nullable. The
 * subscriptions list is rebuilt from raw maps, keeping only complete entries. Parcel values carry
 * no names, so writeToParcel and the creator must keep the same field order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger
import database.ApiResponse
import io.ktor.utils.io.internal.p_2

class ClubInfo() : p_2(), Parcelable {
    var path: String = ""

    var handle: String = ""
    var name: String = ""
    var numFollowers: Int = 0
    var admins = listOf<String>()
    var details: String = ""
    var imgStoragePaths = listOf<String>()
    var hasProfiles: Boolean = false

    // Monthly Lessons Fields
    var stripeAccountId: String? = null
    var monthlyLessonsFee: Int? = null
    var monthlyLessonsStripeProductId: String? = null
    var monthlyLessonsMembers = listOf<String>()

    // Subscriptions
    var subscriptions = listOf<OrganizationSubscription>()

    constructor(connectionDoc: ApiResponse) : this() {
        path = connectionDoc.ref().path

        val data = connectionDoc.data()
        if (data != null) {
            handle = data["handle"] as? String ?: "handle"
            name = data["name"] as? String ?: "name"
            numFollowers = (data["numFollowers"]).toInteger() ?: 0
            admins = data["admins"] as? List<String> ?: emptyList()

            val rawDetails = data["details"] as? String ?: "details"
            // Stored text holds the two characters backslash and n. Turning them into real line
            // breaks lets the details show as multiple lines.
            details = rawDetails.replace("\\n", "\n")

            imgStoragePaths = data["imgStoragePaths"] as? List<String> ?: emptyList()
            hasProfiles = data["hasProfiles"] as? Boolean ?: false
            stripeAccountId = data["stripeAccountId"] as? String
            monthlyLessonsFee = data["monthlyLessonsFee"].toInteger()
            monthlyLessonsStripeProductId = data["monthlyLessonsStripeProductId"] as? String
            monthlyLessonsMembers = data["monthlyLessonsMembers"] as? List<String> ?: emptyList()

            // Load subscriptions
            val subFields = data["subscriptions"] as? List<Map<*, *>>
            // mapNotNull drops any entry missing productId, productTitle or members. forSale
            // defaults to true when absent.
            subscriptions = subFields?.mapNotNull { item ->
                val subId = item["productId"] as? String
                val subTitle = item["productTitle"] as? String
                val subMembers = item["members"] as? List<String>
                if (subId != null && subTitle != null && subMembers != null) {
                    OrganizationSubscription(subId, subTitle, subMembers, item["forSale"] as? Boolean ?: true)
                } else {
                    null
                }
            } ?: emptyList()
        }
    }

    // Parcelable implementation
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(handle)
        parcel.writeString(name)
        parcel.writeInt(numFollowers)
        parcel.writeStringArray(admins.toTypedArray())
        parcel.writeString(details)
        parcel.writeStringArray(imgStoragePaths.toTypedArray())
        parcel.writeByte(if (hasProfiles) 1 else 0)
        parcel.writeString(stripeAccountId)
        // writeValue is used instead of writeInt so that a null fee survives the round trip. The
        // creator reads it back with readValue.
        parcel.writeValue(monthlyLessonsFee)
        parcel.writeString(monthlyLessonsStripeProductId)
        parcel.writeStringArray(monthlyLessonsMembers.toTypedArray())
        parcel.writeParcelableArray(subscriptions.toTypedArray(), flags)
    }

    companion object {
        @JvmField
        val CREATOR = ClubInfoCreator()
    }
}
