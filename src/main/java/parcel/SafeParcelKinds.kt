package parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/*
 * The safe-parcel records TaggedParcelCreator builds as kinds 0..3: each writes an object header
 * and its numbered fields (the ids the creator's reads switch on), and the ones read back
 * elsewhere through CREATOR use that creator with their kind number.
 */

/** Kind 0: a field entry (field 1 its label, 2 its title, 3 its attachment). */
data class SectionItem(val body: Attachment?, val title: String?, val titleLabel: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, titleLabel)
        title?.let { SafeParcelWriter.writeString(dest, 2, it, false) }
        body?.let { SafeParcelWriter.writeParcelable(dest, 3, it, flags, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TaggedParcelCreator(0) as Parcelable.Creator<SectionItem>
    }
}

/** Kind 1: a group of lists (field 1 its limit, 2 its lists, 3 its instructions). */
data class SectionGroup(val limit: Int, val instructions: String?, val actions: ArrayList<GroupList>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, limit)
        actions?.let { SafeParcelWriter.writeTypedList(dest, 2, it, false) }
        instructions?.let { SafeParcelWriter.writeString(dest, 3, it, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TaggedParcelCreator(1) as Parcelable.Creator<SectionGroup>
    }
}

/** Kind 2: a labelled list of entries (field 1 its type, 2 its label, 3 its entries). */
data class GroupList(val type: Int, val label: String?, val refs: ArrayList<SectionItem>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, type)
        label?.let { SafeParcelWriter.writeString(dest, 2, it, false) }
        refs?.let { SafeParcelWriter.writeTypedList(dest, 3, it, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = TaggedParcelCreator(2) as Parcelable.Creator<GroupList>
    }
}

/** Kind 3: raw parcel bytes with their count and the group describing them (fields 1, 2, 3). */
class ParcelBlob(val count: Int, val zone: Parcel?, val maxResults: SectionGroup?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val start = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeInt(dest, 1, count)
        zone?.let { SafeParcelWriter.writeParcel(dest, 2, it, false) }
        maxResults?.let { SafeParcelWriter.writeParcelable(dest, 3, it, flags, false) }
        SafeParcelWriter.finishObjectHeader(dest, start)
    }
}

/** Kind 8: one nested parcelable, written with its class name. */
data class ResultWrapper(val value: Parcelable?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(value, flags)
}
