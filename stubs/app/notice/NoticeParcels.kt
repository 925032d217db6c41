// Stand-ins for the bank-linking (Financial Connections) pane models of a newer library version
// than the served one (their served forms differ), each parcelled in the order
// app.notice.ParcelCreator reads its kind; the records no creator in the tree reads (a bullet, a
// pane body, a button, a data notice, an add-account row, an auth session) carry their own.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.ManualEntry
import com.stripe.android.financialconnections.model.OwnershipRefresh

/** Kind 4: the served manual-entry mode holder. */
typealias ManualEntryHolder = ManualEntry

/** Kind 9: the served ownership refresh (last attempt, status). */
typealias OwnershipStatusBox = OwnershipRefresh

/** Kind 1: an image by its url. */
class TextValue(@JvmField val url: String?) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {
        @JvmField val CREATOR = noticeCreator<TextValue>(1)
    }
}

/** Kind 13: a link of a legal text (title, content). */
class NamedPair(@JvmField val title: String?, @JvmField val content: String?) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(content)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<NamedPair>(13)
    }
}

/** Kind 2: the links of a legal text. */
class ItemList(@JvmField val links: List<NamedPair>) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcels(links, flags)

    companion object {
        @JvmField val CREATOR = noticeCreator<ItemList>(2)
    }
}

/** Kind 3: a legal details notice. */
class AddressRecord(
    @JvmField val icon: TextValue?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val body: ItemList,
    @JvmField val cta: String?,
    @JvmField val learnMore: String?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMarkedParcel(icon, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        body.writeToParcel(dest, flags)
        dest.writeString(cta)
        dest.writeString(learnMore)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<AddressRecord>(3)
    }
}

/** Kind 5: an account the returning user already linked. */
class FieldEntry(
    @JvmField val id: String,
    @JvmField val allowSelection: Boolean,
    @JvmField val caption: String?,
    @JvmField val selectionCta: String?,
    @JvmField val icon: TextValue?,
    @JvmField val selectionCtaIcon: TextValue?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFlag(allowSelection)
        dest.writeString(caption)
        dest.writeString(selectionCta)
        dest.writeMarkedParcel(icon, flags)
        dest.writeMarkedParcel(selectionCtaIcon, flags)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<FieldEntry>(5)
    }
}

/** A bullet of a pane body (content, icon, title). */
class CollectionEntry(@JvmField val content: String?, @JvmField val icon: TextValue?, @JvmField val title: String?) :
    NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeMarkedParcel(icon, flags)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionEntry> {
            override fun createFromParcel(source: Parcel) = CollectionEntry(
                source.readString(),
                if (source.readInt() == 0) null else TextValue.CREATOR.createFromParcel(source),
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<CollectionEntry>(size)
        }
    }
}

/** Kind 6: the bullets of a pane body. */
class ItemCollection(@JvmField val bullets: List<CollectionEntry>) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcels(bullets, flags)

    companion object {
        @JvmField val CREATOR = noticeCreator<ItemCollection>(6)
    }
}

/** Kind 7: the pane offering to save the accounts for later. */
class ProfileRecord(
    @JvmField val title: String?,
    @JvmField val body: ItemCollection,
    @JvmField val aboveCta: String,
    @JvmField val cta: String?,
    @JvmField val skipCta: String?,
    @JvmField val legalDetailsNotice: AddressRecord?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        body.writeToParcel(dest, flags)
        dest.writeString(aboveCta)
        dest.writeString(cta)
        dest.writeString(skipCta)
        dest.writeMarkedParcel(legalDetailsNotice, flags)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<ProfileRecord>(7)
    }
}

/** The text entries of a prepane's body. */
class ContextSpec(@JvmField val entries: List<String>) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(entries)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContextSpec> {
            override fun createFromParcel(source: Parcel) = ContextSpec(source.createStringArrayList()!!)
            override fun newArray(size: Int) = arrayOfNulls<ContextSpec>(size)
        }
    }
}

/** A button: its icon and text. */
class SettingsRef(@JvmField val icon: TextValue?, @JvmField val text: String?) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMarkedParcel(icon, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsRef> {
            override fun createFromParcel(source: Parcel) = SettingsRef(
                if (source.readInt() == 0) null else TextValue.CREATOR.createFromParcel(source),
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<SettingsRef>(size)
        }
    }
}

/** Kind 11: a partner's notice (its icon, the text). */
class NamedReference(@JvmField val partnerIcon: TextValue, @JvmField val text: String) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        partnerIcon.writeToParcel(dest, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<NamedReference>(11)
    }
}

/** The notice of what data is shared: title, subtitle, bullets, button text. */
class OptionalPayload(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val body: ItemCollection,
    @JvmField val cta: String?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        body.writeToParcel(dest, flags)
        dest.writeString(cta)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionalPayload> {
            override fun createFromParcel(source: Parcel) = OptionalPayload(
                source.readString(),
                source.readString(),
                ItemCollection.CREATOR.createFromParcel(source),
                source.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<OptionalPayload>(size)
        }
    }
}

/** The row offering to link a new account (text, icon). */
class GroupHeader(@JvmField val body: String?, @JvmField val icon: TextValue?) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(body)
        dest.writeMarkedParcel(icon, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupHeader> {
            override fun createFromParcel(source: Parcel) = GroupHeader(
                source.readString(),
                if (source.readInt() == 0) null else TextValue.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int) = arrayOfNulls<GroupHeader>(size)
        }
    }
}

/** Kind 12: the account picker of a returning user. */
class GroupRecord(
    @JvmField val title: String,
    @JvmField val defaultCta: String,
    @JvmField val addNewAccount: GroupHeader,
    @JvmField val accounts: List<FieldEntry>,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(defaultCta)
        addNewAccount.writeToParcel(dest, flags)
        dest.writeParcels(accounts, flags)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<GroupRecord>(12)
    }
}

/** Kind 14: the sign-in pane's texts (title, body). */
class Credential(@JvmField val title: String?, @JvmField val body: String?) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<Credential>(14)
    }
}

/** An authorization session at a bank. */
class AuthCredential(
    @JvmField val id: String?,
    @JvmField val nextPane: FinancialConnectionsSessionManifest.Pane?,
    @JvmField val flow: String?,
    @JvmField val url: String?,
    @JvmField val isOAuth: Boolean?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeMarkedName(nextPane)
        dest.writeString(flow)
        dest.writeString(url)
        dest.writeMarkedFlag(isOAuth)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthCredential> {
            override fun createFromParcel(source: Parcel) = AuthCredential(
                source.readString(),
                if (source.readInt() == 0) null else FinancialConnectionsSessionManifest.Pane.valueOf(source.readString()!!),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<AuthCredential>(size)
        }
    }
}

/** Kind 16: the texts of the panes a session shows. */
class ResponseWrapper(
    @JvmField val consent: ConnectionParams?,
    @JvmField val networkingLinkSignupPane: ProfileRecord?,
    @JvmField val oauthPrepane: ComposeEvent?,
    @JvmField val returningNetworkingUserAccountPicker: GroupRecord?,
    @JvmField val linkLoginPane: Credential?,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMarkedParcel(consent, flags)
        dest.writeMarkedParcel(networkingLinkSignupPane, flags)
        dest.writeMarkedParcel(oauthPrepane, flags)
        dest.writeMarkedParcel(returningNetworkingUserAccountPicker, flags)
        dest.writeMarkedParcel(linkLoginPane, flags)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<ResponseWrapper>(16)
    }
}

/** Kind 17: the look of a session (merchant logos, reduced branding and manual-entry flags). */
class ScopeSet(
    @JvmField val merchantLogo: List<String>,
    @JvmField val reducedBranding: Boolean,
    @JvmField val reducedManualEntryProminenceInErrors: Boolean,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFlag(reducedBranding)
        dest.writeFlag(reducedManualEntryProminenceInErrors)
        dest.writeStringList(merchantLogo)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<ScopeSet>(17)
    }
}

/** Kind 15: a synchronized session (manifest, texts, look). */
class AuthorizedRequest(
    @JvmField val manifest: ConfirmedSession,
    @JvmField val text: ResponseWrapper?,
    @JvmField val visual: ScopeSet,
) : NoticeParcel() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        manifest.writeToParcel(dest, flags)
        dest.writeMarkedParcel(text, flags)
        visual.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR = noticeCreator<AuthorizedRequest>(15)
    }
}
