/*
 * Describes one listing with its path, place, player limits, dates and image label. It has helpers
 * to derive an id, format the date range and load a picture into a PlayerImageView. writeToParcel
 * and EventInfoCreator share one field order, which puts latitude and longitude right after path
 * instead of in declaration order. Null dates travel as 0.
 */
package app.model2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import app.jalrivik.StorageRefProvider
import app.forms.PaymentComposables.Companion.drawableToBitmap
import com.kg.torvevik.PlayerImageView
import com.kg.torvevik.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventInfo : Parcelable {
    /**
     * Returns everything after the first slash: "events/abc" gives "abc" and "/a/b" gives "a/b". A
     * path with no slash gives "unknown", because indexOf returns -1 and start becomes 0.
     */
    fun getId(): String {
        val start = path.indexOf('/') + 1
        if (start == 0) return "unknown"

        return path.substring(start)
    }

    /** The listing's document path, and its name, city, description and contact link. */
    var path: String = ""
    var name: String = ""
    var city: String = ""
    var description: String = ""
    var contactLink: String = ""

    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var minPlayers: Int? = null
    var maxPlayers: Int? = null
    var label: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var allDay: Boolean = false

    /**
     * Without startDate this returns "n/a", and with only a start it returns one medium date. With
     * both dates it returns the start as month and day, then the end as a medium date, so only the
     * end shows a year.
     */
    fun formatDates(): String {
        val start = startDate ?: return "n/a"
        val end = endDate
        if (end != null) {
            val md = SimpleDateFormat("MMM d", Locale.getDefault()).format(start)
            val ed = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(end)
            return "$md - $ed"
        } else {
            val sd = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(start)
            return sd
        }
    }

    /** Shows a placeholder if the view is empty, then loads the image at [label] or the default profile image. */
    fun bindImage(imageView: PlayerImageView, rounded: Boolean) {
        imageView.playerPath = ""

        // The placeholder is set only when the view has no drawable, so an image already shown
        // stays until the new one loads.
        if (imageView.getDrawable() == null) {
            val generic = u1.a_2.getDrawable(imageView.getContext(), R.drawable.profile_picture)
            val icon: Drawable?
            if (rounded) {
                icon = x1.a_2(
                    imageView.getResources(),
                    generic?.let { drawableToBitmap(it) }
                )
                (icon as? x1.a_2)?.b()
            } else {
                icon = generic
            }

            imageView.setImageDrawable(icon)
        }

        // Loads label, or "/profile.png" when label is null; if the callback receives null, the
        // view keeps whatever it already shows.
        StorageRefProvider.SHARED.loadBitmap(label ?: "/profile.png"
        ) { data: Bitmap? ->
            if (data != null) {
                imageView.setImageBitmap(data as? Bitmap?)

                // When rounded is set, the plain bitmap just set is replaced by an x1.a_2 built
                // from the same bitmap.
                if (rounded) {
                    val dr = x1.a_2(
                        imageView.getResources(),
                        data as? Bitmap?
                    )
                    dr.b()
                    imageView.setImageDrawable(dr)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.path)
        dest.writeDouble(this.latitude)
        dest.writeDouble(this.longitude)
        dest.writeString(this.name)
        dest.writeString(this.city)
        dest.writeString(this.description)
        dest.writeString(this.contactLink)
        dest.writeValue(this.minPlayers)
        dest.writeValue(this.maxPlayers)
        dest.writeString(this.label)
        // 0 stands for a null date and EventInfoCreator turns 0 back into null, so a date at
        // exactly 0 ms also reads back as null.
        dest.writeLong(if (this.startDate != null) this.startDate!!.getTime() else 0)
        dest.writeLong(if (this.endDate != null) this.endDate!!.getTime() else 0)
        dest.writeByte((if (this.allDay) 1 else 0).toByte())
    }

    companion object {
        @JvmField val CREATOR = EventInfoCreator()
    }
}
