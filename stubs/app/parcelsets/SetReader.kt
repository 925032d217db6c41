// Stands in for the parcel helper that reads a set written as its size and then its elements:
// one element per call.
package app.parcelsets

import android.os.Parcel

object SetReader {
    /** Reads the next string into [set] and gives the index after it ([index] + [step]). */
    fun readElement(source: Parcel, set: MutableSet<String>, index: Int, step: Int): Int {
        set.add(source.readString())
        return index + step
    }
}
