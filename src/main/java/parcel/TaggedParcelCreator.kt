/*
 * Rebuilds parcelable objects from a Parcel, with one creator serving many types chosen by the
 * integer kind fixed at construction. Both newArray and createFromParcel switch on that same kind,
 * so kinds 0 to 28 map to the same type in each, and every other value falls through to
 * ComposeAction. Some branches parse a tagged layout through FieldReader: they read a header that
 * yields an end position, loop over tagged fields until the position reaches it, skip unknown
 * tags, then check for overread. The other branches read values in a fixed order, so each read
 * sequence must match the order in which the object was written.
 */
package parcel

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.compose2.ComposeAction
import app.compose2.ComposeItem
import app.compose2.ComposeStyle
import app.callbacks2.CallbackSession
import app.callbacks2.CallbackState
import app.callbacks2.CallbackType
import app.callbacks2.ProviderInfo2
import app.dialogs.CredentialError
import app.dialogs.DialogConfig
import app.flow.FlowParameters
import app.flow.FlowState
import app.flow.IdpResponse
import app.media.MediaCollection
import app.media.MediaItem
import app.media.MediaTag
import app.parcelfields.FieldReader
import app.parcelsets.SetReader
import app.payment.BillingAddress
import app.payment.PaymentSelectionNone
import app.payment2.PaymentOption
import app.result.CardInfo
import app.result.EmptyResult
import app.result.FailureResult
import app.result.NoneState
import app.result.PaymentAddress
import app.result.PaymentDetails
import app.result.PaymentError
import app.result.PaymentMethodInfo
import app.result.PaymentResult
import app.result.RenameResult
import app.result.SuccessResult
import app.result.ThrowableError
import app.result.WalletInfo
import app.security.SecurityToken
import di.factory.ComponentFactory
import analytics.AnalyticsTag
import kotlin.jvm.functions.Function0

/** Shared creator that builds one of several parcelable types, chosen by [kind]. */
class TaggedParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Returns a null-filled array typed to the class for kind, so a negative kind or one above 28
     * gives a ComposeAction array, matching the else branch of createFromParcel.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<SectionItem>(size)
            1 -> arrayOfNulls<SectionGroup>(size)
            2 -> arrayOfNulls<GroupList>(size)
            3 -> arrayOfNulls<ParcelBlob>(size)
            4 -> arrayOfNulls<PaymentDetails>(size)
            5 -> arrayOfNulls<PaymentMethodInfo>(size)
            6 -> arrayOfNulls<CardInfo>(size)
            7 -> arrayOfNulls<WalletInfo>(size)
            8 -> arrayOfNulls<ResultWrapper>(size)
            9 -> arrayOfNulls<EmptyResult>(size)
            10 -> arrayOfNulls<PaymentError>(size)
            11 -> arrayOfNulls<ThrowableError>(size)
            12 -> arrayOfNulls<PaymentResult>(size)
            13 -> arrayOfNulls<PaymentAddress>(size)
            14 -> arrayOfNulls<RenameResult>(size)
            15 -> arrayOfNulls<NoneState>(size)
            16 -> arrayOfNulls<SuccessResult>(size)
            17 -> arrayOfNulls<FailureResult>(size)
            18 -> arrayOfNulls<CallbackState>(size)
            19 -> arrayOfNulls<ProviderInfo2>(size)
            20 -> arrayOfNulls<CallbackSession>(size)
            21 -> arrayOfNulls<MediaItem>(size)
            22 -> arrayOfNulls<MediaCollection>(size)
            23 -> arrayOfNulls<MediaTag>(size)
            24 -> arrayOfNulls<FlowState>(size)
            25 -> arrayOfNulls<FlowParameters>(size)
            26 -> arrayOfNulls<IdpResponse>(size)
            27 -> arrayOfNulls<ComponentFactory>(size)
            28 -> arrayOfNulls<ComposeItem>(size)
            else -> arrayOfNulls<ComposeAction>(size)
        }

    /**
     * Reads from the current data position of source and leaves it just past this object's data,
     * which lets callers read the next value straight after.
     */
    override fun createFromParcel(source: Parcel): Any =
        when (kind) {
            0 -> {
                // The returned end is compared with dataPosition below, so it is an absolute
                // position in source, not a length.
                val end = FieldReader.readObjectHeader(source)
                var title: String? = null
                var titleLabel = 0
                var body: Attachment? = null
                while (source.dataPosition() < end) {
                    // Only the low 16 bits of the header pick the field, because Int.toChar keeps
                    // just those bits, so a header of 0x00050002 matches field 2; the full header
                    // is still passed to FieldReader.
                    val constructor = source.readInt()
                    when (constructor.toChar()) {
                        1.toChar() -> {
                            titleLabel = FieldReader.readInt(constructor, source)
                        }
                        2.toChar() -> {
                            title = FieldReader.readString(constructor, source)
                        }
                        3.toChar() -> {
                            // The nested Attachment is built from its CREATOR in place, so no
                            // class name is read before it.
                            body = FieldReader.readParcelable(source, constructor, Attachment.CREATOR)
                        }
                        else -> FieldReader.skipField(constructor, source)
                    }
                }
                // The loop only stops once the position reaches or passes end, so this check after
                // it is what compares the final position with end.
                FieldReader.checkOverread(end, source)
                // Fields missing from the parcel keep their defaults of null or 0, and the
                // constructor takes them in a different order from their field numbers.
                SectionItem(body, title, titleLabel)
            }
            1 -> {
                val end = FieldReader.readObjectHeader(source)
                var actions: ArrayList<GroupList>? = null
                var limit = 0
                var instructions: String? = null
                while (source.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> {
                            limit = FieldReader.readInt(header, source)
                        }
                        2.toChar() -> {
                            // Each element of the list is built by GroupList.CREATOR, so a
                            // GroupList read here runs kind 2 of its own creator.
                            actions = FieldReader.readTypedArrayList(source, header, GroupList.CREATOR)
                        }
                        3.toChar() -> {
                            instructions = FieldReader.readString(header, source)
                        }
                        else -> FieldReader.skipField(header, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                SectionGroup(limit, instructions, actions)
            }
            2 -> {
                val end = FieldReader.readObjectHeader(source)
                var label: String? = null
                var type = 0
                var refs: ArrayList<SectionItem>? = null
                while (source.dataPosition() < end) {
                    val field = source.readInt()
                    when (field.toChar()) {
                        1.toChar() -> {
                            type = FieldReader.readInt(field, source)
                        }
                        2.toChar() -> {
                            label = FieldReader.readString(field, source)
                        }
                        3.toChar() -> {
                            // GroupList holds SectionItem entries and SectionGroup holds GroupList
                            // entries, so nested objects are read by recursing through these
                            // branches.
                            refs = FieldReader.readTypedArrayList(source, field, SectionItem.CREATOR)
                        }
                        else -> FieldReader.skipField(field, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                GroupList(type, label, refs)
            }
            3 -> {
                val end = FieldReader.readObjectHeader(source)
                var zone: Parcel? = null
                var count = 0
                var maxResults: SectionGroup? = null
                while (source.dataPosition() < end) {
                    val key = source.readInt()
                    when (key.toChar()) {
                        1.toChar() -> {
                            count = FieldReader.readInt(key, source)
                        }
                        2.toChar() -> {
                            // Copies the raw bytes of the field into a separate parcel
                            val len = FieldReader.readSize(key, source)
                            val p = source.dataPosition()
                            // A zero length gives null, and the position needs no move because
                            // there is nothing to skip.
                            zone = if (len == 0) {
                                null
                            } else {
                                Parcel.obtain().also {
                                    // appendFrom copies len bytes from p without moving the
                                    // position of source, so it is set by hand to just past the
                                    // payload; with p = 100 and len = 24 the next header is read
                                    // at 124, whereas without the move the copied bytes would be
                                    // parsed as headers.
                                    it.appendFrom(source, p, len)
                                    source.setDataPosition(p + len)
                                }
                            }
                        }
                        3.toChar() -> {
                            maxResults = FieldReader.readParcelable(source, key, SectionGroup.CREATOR)
                        }
                        else -> FieldReader.skipField(key, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                ParcelBlob(count, zone, maxResults)
            }
            4 -> {
                // The nullable Int uses a flag int: 0 means null, any other value means the next
                // int is the number; Kotlin evaluates arguments left to right, so the reads happen
                // in the order written.
                PaymentDetails(source.readString(), source.readString(), source.readParcelable(PaymentDetails::class.java.classLoader), source.readString(), source.readString(), source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt(), source.readString())
            }
            5 -> {
                PaymentMethodInfo(source.readString(), source.readString(), source.readParcelable(PaymentMethodInfo::class.java.classLoader), source.readString(), source.readString(), source.readString(), source.readString())
            }
            6 -> {
                // Booleans are stored as ints, with any nonzero value read as true.
                CardInfo(source.readString(), source.readString(), source.readString(), source.readParcelable(CardInfo::class.java.classLoader), source.readInt() != 0, source.readString())
            }
            7 -> {
                WalletInfo(source.readString(), source.readString(), source.readString(), source.readParcelable(WalletInfo::class.java.classLoader), source.readInt() != 0, source.readString())
            }
            8 -> ResultWrapper(source.readParcelable(ResultWrapper::class.java.classLoader))
            9 -> {
                // The int is read and thrown away so the position moves past what was written for
                // this singleton.
                source.readInt()
                EmptyResult
            }
            10 -> {
                PaymentError(source.readParcelable(PaymentError::class.java.classLoader), source.readString(), source.readString(), source.readString())
            }
            // A null serializable gives a ThrowableError holding null, since the cast is to a
            // nullable Throwable.
            11 -> ThrowableError(source.readSerializable() as Throwable?)
            12 -> {
                // Both nested values are read inline after a flag int, with 0 meaning null; the
                // two tests are written in opposite forms but mean the same.
                PaymentResult(source.readParcelable(PaymentResult::class.java.classLoader), if (source.readInt() == 0) null else RenameResult.CREATOR.createFromParcel(source), if (source.readInt() != 0) PaymentAddress.CREATOR.createFromParcel(source) else null)
            }
            13 -> PaymentAddress(source.readString(), source.readString(), source.readString())
            14 -> RenameResult(source.readParcelable(RenameResult::class.java.classLoader))
            15 -> {
                source.readInt()
                NoneState
            }
            // The PaymentResult is read inline with no flag before it, so a SuccessResult read
            // here always holds one.
            16 -> SuccessResult(PaymentResult.CREATOR.createFromParcel(source))
            17 -> FailureResult(source.readSerializable() as Throwable?)
            18 -> {
                CallbackState().apply {
                    this.secondaryCode = -1
                    this.primaryCode = source.readInt()
                    this.secondaryCode = source.readInt()
                    // The bundle must not be null, or the !! fails; each key is copied through
                    // getInt, which returns 0 for a key whose value is not an int.
                    val buildMap = source.readBundle(CallbackState::class.java.classLoader)!!
                    this.intExtras = HashMap()
                    for (key in buildMap.keySet()) {
                        this.intExtras[key] = buildMap.getInt(key)
                    }
                }
            }
            // ProviderInfo2 reads its own fields from the parcel in its constructor.
            19 -> ProviderInfo2(source)
            20 -> {
                // Only exactly 1 counts as true here, unlike the != 0 tests in other branches, so
                // a stored 2 reads as false.
                CallbackSession(source.readParcelable(IdpResponse::class.java.classLoader), source.readString(), source.readString(), source.readInt() == 1, source.readSerializable() as CallbackType?, source.readParcelable(CredentialError::class.java.classLoader))
            }
            21 -> {
                val end = FieldReader.readObjectHeader(source)
                var route: String? = null
                var sub: String? = null
                var part = 0
                var size = 0L
                var resources: Bundle? = null
                var sizeLabel: Uri? = null
                while (source.dataPosition() < end) {
                    val marker = source.readInt()
                    when (marker.toChar()) {
                        1.toChar() -> {
                            route = FieldReader.readString(marker, source)
                        }
                        2.toChar() -> {
                            sub = FieldReader.readString(marker, source)
                        }
                        3.toChar() -> {
                            part = FieldReader.readInt(marker, source)
                        }
                        4.toChar() -> {
                            // Field 4 is read as a long, so it is the only field in this branch
                            // wider than an int.
                            size = FieldReader.readLong(marker, source)
                        }
                        5.toChar() -> {
                            resources = FieldReader.readBundle(marker, source)
                        }
                        6.toChar() -> {
                            sizeLabel = FieldReader.readParcelable(source, marker, Uri.CREATOR)
                        }
                        else -> FieldReader.skipField(marker, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                // The locals are applied through property setters in this order: route to title,
                // sub to subtitle, part to index, size to duration, resources to extras and
                // sizeLabel to uri.
                MediaItem().apply {
                    this.title = route
                    this.subtitle = sub
                    this.index = part
                    this.duration = size
                    this.extras = resources
                    this.uri = sizeLabel
                }
            }
            22 -> {
                val end = FieldReader.readObjectHeader(source)
                var type: Uri? = null
                var secondUri: Uri? = null
                var tags: ArrayList<MediaTag>? = null
                while (source.dataPosition() < end) {
                    val offset = source.readInt()
                    when (offset.toChar()) {
                        1.toChar() -> {
                            type = FieldReader.readParcelable(source, offset, Uri.CREATOR)
                        }
                        2.toChar() -> {
                            secondUri = FieldReader.readParcelable(source, offset, Uri.CREATOR)
                        }
                        3.toChar() -> {
                            tags = FieldReader.readTypedArrayList(source, offset, MediaTag.CREATOR)
                        }
                        else -> FieldReader.skipField(offset, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                MediaCollection(type, secondUri, tags)
            }
            23 -> {
                val end = FieldReader.readObjectHeader(source)
                var tag: String? = null
                while (source.dataPosition() < end) {
                    val marker = source.readInt()
                    when (marker.toChar()) {
                        // Only field 2 is kept; field 1 and any other tag are skipped.
                        2.toChar() -> tag = FieldReader.readString(marker, source)
                        else -> FieldReader.skipField(marker, source)
                    }
                }
                FieldReader.checkOverread(end, source)
                MediaTag(tag)
            }
            24 -> FlowState(source)
            25 -> {
                // There are fifteen positional reads: the ProviderInfo2 list is length-prefixed
                // and built from its CREATOR, and the five booleans in a row are each read as an
                // int that counts as true when nonzero.
                FlowParameters(source.readString(), source.createTypedArrayList(ProviderInfo2.CREATOR), source.readParcelable(ProviderInfo2::class.java.classLoader), source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readString(), source.readParcelable(DialogConfig::class.java.classLoader), source.readParcelable(CallbackState::class.java.classLoader))
            }
            26 -> {
                IdpResponse(source.readString(), source.readString(), source.readString(), source.readString(), source.readParcelable(Uri::class.java.classLoader))
            }
            27 -> {
                // The three values read through readParcelable must not be null, or their !!
                // fails, while SecurityToken and BillingAddress are read inline through their
                // CREATORs with no null flag.
                val option = source.readParcelable<PaymentOption>(ComponentFactory::class.java.classLoader)!!
                val submitToken = SecurityToken.CREATOR.createFromParcel(source)
                val token = source.readParcelable<PaymentSelectionNone>(ComponentFactory::class.java.classLoader)!!
                val order = BillingAddress.CREATOR.createFromParcel(source)
                val body = source.readParcelable<AnalyticsTag>(ComponentFactory::class.java.classLoader)!!
                val content = source.readInt() != 0
                // The same flag scheme as in kind 4: a 0 gives null, otherwise the next int is the
                // value.
                val state = if (source.readInt() == 0) null else source.readInt()
                val signature = source.readString()!!
                // Set is written as its size followed by the elements
                val count = source.readInt()
                // LinkedHashSet keeps the elements in the order they were read, with count used as
                // the starting capacity.
                val items = LinkedHashSet<String>(count)
                var i = 0
                // readElement returns the next index, and the loop stops when that index equals
                // count, so a count of 0 reads no element.
                while (i != count) {
                    i = SetReader.readElement(source, items, i, 1)
                }
                ComponentFactory(option, submitToken, token, order, body, content, state, signature, items)
            }
            // valueOf fails when the string is not the name of a ComposeStyle constant, and the !!
            // fails when the string is null.
            28 -> ComposeItem(ComposeStyle.valueOf(source.readString()!!))
            else -> {
                val name = source.readString()!!
                // A flag int of 0 means the set is null and no size follows; any other value means
                // a size and its elements come next.
                val items = if (source.readInt() == 0) {
                    null
                } else {
                    val count = source.readInt()
                    val set = LinkedHashSet<String>(count)
                    var i = 0
                    while (i != count) {
                        i = SetReader.readElement(source, set, i, 1)
                    }
                    set
                }
                // The style name is read after the set, then a serialized Function0; a null at
                // that point fails the non-null cast.
                ComposeAction(name, items, ComposeStyle.valueOf(source.readString()!!), source.readSerializable() as Function0<*>)
            }
        }
}
