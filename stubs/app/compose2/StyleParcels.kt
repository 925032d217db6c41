// Stands in for three renamed library parcelables the app's merged parcel creator rebuilds (kinds
// 28 and above): a style picked by its constant's name, an item holding one, and a named action
// with its optional keys, its style and its serializable callback. The style's constants are not
// known from the tree.
package app.compose2

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlin.jvm.functions.Function0

enum class ComposeStyle

data class ComposeItem(val style: ComposeStyle) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(style.name)
}

class ComposeAction(
    val name: String,
    val items: Set<String>?,
    val style: ComposeStyle,
    val action: Function0<*>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { dest.writeString(it) }
        }
        dest.writeString(style.name)
        dest.writeSerializable(action as Serializable)
    }
}
