// Write helpers for the bank-linking (Financial Connections) parcel stand-ins below: the forms
// app.notice.ParcelCreator reads (a marker int before each nullable value, 0 for null; flags as
// one int; enums by name; lists as a count and their elements).
package app.notice

import android.os.Parcel
import android.os.Parcelable

internal inline fun <T> Parcel.writeMarked(value: T?, write: Parcel.(T) -> Unit) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        write(value)
    }
}

internal fun Parcel.writeFlag(value: Boolean) = writeInt(if (value) 1 else 0)

internal fun Parcel.writeMarkedFlag(value: Boolean?) = writeMarked(value) { writeFlag(it) }

internal fun Parcel.writeMarkedInt(value: Int?) = writeMarked(value) { writeInt(it) }

internal fun Parcel.writeMarkedName(value: Enum<*>?) = writeMarked(value) { writeString(it.name) }

internal fun Parcel.writeMarkedParcel(value: Parcelable?, flags: Int) = writeMarked(value) { it.writeToParcel(this, flags) }

internal fun Parcel.writeParcels(values: List<Parcelable>, flags: Int) {
    writeInt(values.size)
    for (value in values) value.writeToParcel(this, flags)
}

internal fun Parcel.writeNames(values: List<Enum<*>>) {
    writeInt(values.size)
    for (value in values) writeString(value.name)
}

internal fun <V> Parcel.writeMarkedMap(values: Map<String, V>?, write: Parcel.(V) -> Unit) = writeMarked(values) {
    writeInt(it.size)
    for ((key, value) in it) {
        writeString(key)
        write(value)
    }
}

/** The creator app.notice.ParcelCreator gives for [kind], typed for the class it builds. */
@Suppress("UNCHECKED_CAST")
internal fun <T> noticeCreator(kind: Int) = ParcelCreator(kind) as Parcelable.Creator<T>

/** Parcelables of this package write no file descriptors. */
abstract class NoticeParcel : Parcelable {
    override fun describeContents(): Int = 0
}
