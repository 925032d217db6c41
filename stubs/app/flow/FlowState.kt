// Stands in for the renamed parcelable snapshot state (a saveable mutable state, e.g. a text field
// configuration's trailing icon): a value read through getValue and written through setValue,
// written to a parcel and read back from one (the app's merged parcel creator builds it).
package app.flow

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf

class FlowState(initial: Any? = null) : Parcelable {
    private val state = mutableStateOf(initial)

    constructor(source: Parcel) : this(source.readValue(FlowState::class.java.classLoader))

    fun getValue(): Any? = state.value

    fun setValue(value: Any?) {
        state.value = value
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(state.value)
    }

    override fun describeContents(): Int = 0
}
