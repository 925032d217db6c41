/*
 * Rebuilds DivisionSettings from a parcel in the order DivisionSettings.writeToParcel writes them,
 * and builds a list of settings from the list of maps stored under a given key.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.forms.toInteger

class DivisionSettingsCreator : Parcelable.Creator<DivisionSettings> {
    override fun createFromParcel(parcel: Parcel): DivisionSettings {
        return DivisionSettings().apply {
            winAmount = parcel.readInt()
            // A null written by writeValue reads back as null, and any non-Int value also becomes
            // null through the safe cast.
            scoreCap = parcel.readValue(Int::class.java.classLoader) as? Int
        }
    }

    override fun newArray(size: Int): Array<DivisionSettings?> = arrayOfNulls(size)

        fun parseSettingsList(
            key: String,
            dataDic: DataDic
        ): ArrayList<DivisionSettings>? {
            // Null when the key is missing or its value is not a DataDicList, in which case the
            // method returns null.
            val dicList = (dataDic[key] as? DataDicList)

            return dicList?.map { dict ->
                DivisionSettings().apply {
                    // A field that is absent, or that toInteger turns into null, keeps its
                    // default; for example, a map holding only scoreCap 15 gives winAmount 21 and
                    // scoreCap 15.
                    dict["winAmount"].toInteger()?.let { winAmount = it }
                    dict["scoreCap"].toInteger()?.let { scoreCap = it }
                }
            } as ArrayList<DivisionSettings>?
        }
}
