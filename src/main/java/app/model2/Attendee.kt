/*
 * Holds one attendee's counts, flags and name, filled either from a Z6.h_2 response or from a
 * Parcel. The response constructor reads a key-value map and turns most counts through asInt. The
 * companion CREATOR is an AttendeeCreator, which reads fields back in the exact order
 * writeToParcel writes them, so both sides must change together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger

class Attendee : Parcelable {
    var playerPath: String = ""
    var ball: Int = 0
    var lines: Int = 0
    var antennae: Int = 0
    var net: Int = 0
    var rake: Int = 0
    var tunes: Int = 0
    var food: Int = 0
    var drink: Int = 0
    var plusOnes: Int = 0

    /**
     * Has three states, with null meaning not given, and is parceled as -1, 0 or 1.
     */
    var isMale: Boolean? = null

    var isPlaying: Boolean = true
    var isAttending: Boolean = true
    var playerName: String = ""

    override fun describeContents(): Int {
        return 0
    }

    constructor()

    /**
     * If response.c() is null, only playerPath is set and every other field keeps its default:
     * counts 0, both flags true, isMale null and name empty.
     */
    constructor(response: Z6.h_2) : this() {
        this.playerPath = response.e().g()

        response.c()?.let { data ->
            this.ball = asInt(data["ball"])
            this.lines = asInt(data["lines"])
            this.antennae = asInt(data["antennae"])
            this.net = asInt(data["net"])
            this.rake = asInt(data["rake"])
            this.tunes = asInt(data["tunes"])
            this.food = asInt(data["food"])
            this.drink = asInt(data["drink"])
            this.plusOnes = data["plusones"].toInteger() ?: 0
            // A missing or non-Boolean value leaves the flag true, not false.
            this.isPlaying = data["isPlaying"] as? Boolean ?: true
            this.isAttending = data["isAttending"] as? Boolean ?: true
            this.isMale = data["isM"] as? Boolean
            this.playerName = data["player"] as? String ?: ""
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.playerPath)
        parcel.writeInt(this.ball)
        parcel.writeInt(this.lines)
        parcel.writeInt(this.antennae)
        parcel.writeInt(this.net)
        parcel.writeInt(this.rake)
        parcel.writeInt(this.tunes)
        parcel.writeInt(this.food)
        parcel.writeInt(this.drink)
        parcel.writeInt(this.plusOnes)
        parcel.writeInt(this.isMale?.let { if (it) 1 else 0 } ?: -1)
        parcel.writeByte((if (this.isPlaying) 1 else 0).toByte())
        parcel.writeByte((if (this.isAttending) 1 else 0).toByte())
        parcel.writeString(this.playerName)
    }

    companion object {
        @JvmStatic
        fun asInt(value: Any?): Int {
            val boolVal = value as? Boolean
            if (boolVal != null) {
                return if (boolVal) 1 else 0
            }
            val longVal = value as? Long
            if (longVal != null) {
                return longVal.toInt()
            }
            return 0
        }

        @JvmField val CREATOR = AttendeeCreator()
    }
}
