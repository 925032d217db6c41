/*
 * Parcelable item source holding a name and a list of player paths, where the count is the number
 * of paths.
 */
package app.tournament

import android.os.Parcel
import android.os.Parcelable
import app.model2.ItemSource

@Suppress("CREATOR_BOTH_WITH_PARCELIZE", "unused")
class PlayerGroup(private val name: String?, plyrPaths: List<String>) : ItemSource, Parcelable {

    override val playerPaths: List<String> = plyrPaths

    override val count
        get() = playerPaths.size

    override fun describeContents() = 0

    /**
     * A null name is reported as an empty string.
     */
    override fun getName() = name.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Writes the paths before the name, so the reader must take them in that order.
        writeStringList(playerPaths)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = ListParcelCreator()
    }
}
