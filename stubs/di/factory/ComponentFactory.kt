// Stand-in for a renamed parcelable of the payment SDK (option, submit token, selection, billing
// address, analytics tag, a flag, an optional int, a signature and a set of strings), written in
// the order its creator reads it.
package di.factory

import android.os.Parcel
import android.os.Parcelable

class ComponentFactory(
    @JvmField val option: Any?,
    @JvmField val submitToken: Any?,
    @JvmField val token: Any?,
    @JvmField val order: Any?,
    @JvmField val body: Any?,
    @JvmField val content: Boolean,
    @JvmField val state: Int?,
    @JvmField val signature: String,
    @JvmField val items: Set<String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(option as Parcelable?, flags)
        (submitToken as Parcelable).writeToParcel(dest, flags)
        dest.writeParcelable(token as Parcelable?, flags)
        (order as Parcelable).writeToParcel(dest, flags)
        dest.writeParcelable(body as Parcelable?, flags)
        dest.writeInt(if (content) 1 else 0)
        if (state == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(state) }
        dest.writeString(signature)
        dest.writeInt(items.size)
        items.forEach { dest.writeString(it) }
    }
}
