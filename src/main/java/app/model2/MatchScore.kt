/*
 * Holds two team scores plus the division settings that decide a game's winner, and carries them
 * across a parcel or into a flat map. The writer and the reading constructor both use the order
 * config, then score A, then score B.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class MatchScore(var config: DivisionSettings):Parcelable {
    /**
     * A config missing from the parcel falls back to a default DivisionSettings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DivisionSettings::class.java.classLoader)?: DivisionSettings()
    ){
        teamScoreA = parcel.readInt()
        teamScoreB = parcel.readInt()
    }


    var teamScoreA = 0
    var teamScoreB = 0

    fun toMap():Map<String,Any?>{
        var rtnMap = mutableMapOf<String,Any?>(
            "teamScoreA" to teamScoreA,
            "teamScoreB" to teamScoreB
        )
        // Config entries are added after the scores, so a config key with the same name would
        // replace a score entry.
        rtnMap.putAll(this.config.toMap())
        return rtnMap
    }

    /**
     * A team wins by reaching winAmount with a lead of at least two, or by leading once it reaches
     * scoreCap, which counts as 10000 when null. With winAmount 21, a score of 21-19 wins, but
     * 21-20 wins only if scoreCap is 21 or less.
     */
    fun hasWon(team1: Boolean): Boolean{
        val winner: Int?
        val loser: Int?
        if(team1){
            winner = teamScoreA
            loser = teamScoreB
        }
        else{
            winner = teamScoreB
            loser = teamScoreA
        }
        if((winner >= config.winAmount) &&(loser <= (winner - 2))){
            return true
        }
        if ((winner > loser) &&(winner >= (config.scoreCap ?: 10000))) {
            return true
        }
        return false
    }

    fun isWinnerA(): Boolean{
        return hasWon(true)
    }

    fun isWinnerB(): Boolean{
        return hasWon(false)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(config, flags)
        parcel.writeInt(teamScoreA)
        parcel.writeInt(teamScoreB)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MatchScore> {
        override fun createFromParcel(parcel: Parcel): MatchScore {
            return MatchScore(parcel)
        }

        override fun newArray(size: Int): Array<MatchScore?> {
            return arrayOfNulls(size)
        }
    }


}
