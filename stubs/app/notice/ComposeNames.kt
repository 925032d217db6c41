// Stand-ins for two bank-linking (Financial Connections) panes the screens' composables take:
// ComposeEvent the sign-in prepane (parcelled as app.notice.ParcelCreator reads kind 8) and
// ConnectionParams the consent pane (no creator in the tree reads it; it writes what its own
// creator reads).
package app.notice

import android.os.Parcel
import android.os.Parcelable

class ComposeEvent(
    @JvmField val body: ContextSpec,
    @JvmField val cta: SettingsRef,
    @JvmField val institutionIcon: TextValue?,
    @JvmField val partnerNotice: NamedReference?,
    @JvmField val dataAccessNotice: OptionalPayload?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        body.writeToParcel(dest, flags)
        cta.writeToParcel(dest, flags)
        dest.writeMarkedParcel(institutionIcon, flags)
        dest.writeMarkedParcel(partnerNotice, flags)
        dest.writeMarkedParcel(dataAccessNotice, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR = noticeCreator<ComposeEvent>(8)
    }
}

class ConnectionParams(
    @JvmField val title: String?,
    @JvmField val body: ItemCollection,
    @JvmField val aboveCta: String?,
    @JvmField val belowCta: String?,
    @JvmField val cta: String?,
    @JvmField val dataAccessNotice: OptionalPayload?,
    @JvmField val legalDetailsNotice: AddressRecord?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        body.writeToParcel(dest, flags)
        dest.writeString(aboveCta)
        dest.writeString(belowCta)
        dest.writeString(cta)
        dest.writeMarkedParcel(dataAccessNotice, flags)
        dest.writeMarkedParcel(legalDetailsNotice, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConnectionParams> {
            override fun createFromParcel(source: Parcel) = ConnectionParams(
                source.readString(),
                ItemCollection.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else OptionalPayload.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else AddressRecord.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int) = arrayOfNulls<ConnectionParams>(size)
        }
    }
}
