/*
 * Keeps app-wide filter settings and a most-recent-first list of up to eight places in a
 * singleton, and writes them to shared preferences. addRecentLoc uses isSameLoc to find repeats,
 * moves or inserts the place at the front, then either saves at once or sets unsaved. saveToPrefs
 * clears unsaved and queues every field in one editor commit via apply.
 */
package app.jalrivik

import android.content.Context
import app.model2.Gender
import app.model2.Place2
import app.model2.SkillLevel
import com.google.gson.Gson

object LocationStore {
    val recentLocs = arrayListOf<Place2>()
    val recentLocations: List<Place2> get() = recentLocs
    var unsaved = false
    var lastRrtTime : Long ? = null
    var lastPushAskTime : Long ? = null
    var sncEnabled : Boolean = false
    var gender : Gender = Gender.WOMENS
    var skillLevel  :SkillLevel = SkillLevel.NOVICE
    var orgFilter :String?  = null
    var publicOpenAccess :Boolean = false
    var lagsFlag :Boolean = false
    var flag :Boolean = false
    var lastExploreLoc : Place2 ? = null


    fun addRecentLoc(cxt : Context?, loc: Place2, save:Boolean) {
        // If the place already heads the list, the method returns at once, so it neither saves nor
        // sets unsaved.
        if (recentLocs.size > 0 && this.isSameLoc(recentLocs.first(), loc)) {
            // doing nothing for now
            return
        } else {
            // Gives the index of the first matching entry, or -1. For example, with [A, B, C] and
            // a place matching B, this yields 1, so B is removed and reinserted to give [B, A, C].
            var locInd = kotlin.run {
                var ind = 0
                for (x in  recentLocs) {
                    if (this.isSameLoc(loc, x)) {
                        return@run ind
                    }
                    ind++
                }
                return@run -1
            }
            if (locInd != -1) {
                // repeated location
                this.recentLocs.removeAt(locInd)
            }
            this.recentLocs.add(0, loc)
            // Each call adds exactly one entry, so dropping the last one keeps the list at eight
            // or fewer.
            if (this.recentLocs.size > 8) {
                this.recentLocs.removeLast()
            }
        }

        if (save) {
            this.saveToPrefs(cxt)
        } else {
            unsaved = true
        }

    }

    /**
     * Places match only when label and address are equal and both coordinates differ by under
     * 0.001. For example, latitudes 10.0000 and 10.0004 match, but 10.0000 and 10.0015 do not.
     */
    fun isSameLoc(l1: Place2, l2: Place2): Boolean {
        if (l1.label != l2.label) {
            return false
        }

        if (l1.address != l2.address) {
            return false
        }

        if (Math.abs(l1.latitude - l2.latitude) < 0.001 && Math.abs(l1.longitude - l2.longitude) < 0.001 ) {
            return true
        }

        return false
    }

    fun saveToPrefs(act : Context?) {
        // Without a context nothing is written, and unsaved keeps its current value.
        if (act == null) {
            return
        }

        unsaved = false
        var prefs = act.getSharedPreferences("BVLOCALdata", 0)
        val editor = prefs.edit()

        // An empty list writes nothing, so any list stored earlier under this key stays in place.
        if (this.recentLocs.isNotEmpty()) {
            var json = this.recentLocs.toTypedArray()
            editor.putString(
                "recentlocskey",
                Gson().toJson(json)
            )
        }


        // Null times are skipped, leaving whatever value was stored before.
        this.lastRrtTime?.let {
            editor.putLong("lastrrtkey", it )
        }

        this.lastPushAskTime?.let {
            editor.putLong("lastpushaskkey", it )
        }

        editor.putBoolean("snckey", this.sncEnabled)
        // Gender and skill level are stored through their int value fields.
        editor.putInt("legkey", this.gender.value )
        editor.putInt("lelvlkey", this.skillLevel.value )
        editor.putString("lorgsltnKey", this.orgFilter )


        editor.putBoolean("lagskey", this.lagsFlag)
        editor.putBoolean("pubopenaccesskey", this.publicOpenAccess)

        if (this.lastExploreLoc != null) {
            editor.putString(
                "lastexplorelockey",
                Gson().toJson(this.lastExploreLoc)
            )

        }



        editor.apply()
    }

}
