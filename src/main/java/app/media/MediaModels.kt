/*
 * Writes media records into a Parcel in the safe-parcel layout. Each writeToParcel opens an object
 * header, writes its numbered fields, then closes the header with the start position it got back.
 * A null field is skipped, not written, so the reader finds that field number absent.
 */
package app.media

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import parcel.TaggedParcelCreator

/*
 * The safe-parcel media records parcel.TaggedParcelCreator builds as kinds 21..23; each writes
 * the numbered fields that creator reads.
 */

/** Kind 21: a media entry (fields 1 title, 2 subtitle, 3 index, 4 duration, 5 extras, 6 uri). */
class MediaItem : Parcelable {
    var title: String? = null
    var subtitle: String? = null
    var index = 0
    var duration = 0L
    var extras: Bundle? = null
    var uri: Uri? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // beginObjectHeader returns where the header sits, and finishObjectHeader needs that
        // position to record the length, so every field write has to come between the two calls.
        val start = SafeParcelWriter.beginObjectHeader(dest)
        title?.let { SafeParcelWriter.writeString(dest, 1, it, false) }
        subtitle?.let { SafeParcelWriter.writeString(dest, 2, it, false) }
        // index and duration are primitives and are always written, even when zero, unlike the
        // nullable fields above and below.
        SafeParcelWriter.writeInt(dest, 3, index)
        SafeParcelWriter.writeLong(dest, 4, duration)
        extras?.let { SafeParcelWriter.writeBundle(dest, 5, it, false) }
        uri?.let { SafeParcelWriter.writeParcelable(dest, 6, it, flags, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}

/** Kind 22: two uris and the tags (fields 1, 2, 3). */
data class MediaCollection(val type: Uri?, val secondUri: Uri?, val tags: ArrayList<MediaTag>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        type?.let { SafeParcelWriter.writeParcelable(dest, 1, it, flags, false) }
        secondUri?.let { SafeParcelWriter.writeParcelable(dest, 2, it, flags, false) }
        // writeTypedList writes each MediaTag through its own writeToParcel, so field 3 holds
        // nested kind-23 records.
        tags?.let { SafeParcelWriter.writeTypedList(dest, 3, it, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}

/** Kind 23: one tag (field 2). */
data class MediaTag(val tag: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        tag?.let { SafeParcelWriter.writeString(dest, 2, it, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        /**
         * TaggedParcelCreator is built with kind 23 and cast to a MediaTag creator; the cast is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TaggedParcelCreator(23) as Parcelable.Creator<MediaTag>
    }
}
