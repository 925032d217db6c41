/*
 * Rebuilds many unrelated parcelable types from a Parcel, choosing the type by the `kind` fixed at
 * construction, and newArray maps each kind to an array of the same type. Kinds 0 to 17 use a
 * positional layout: values are read in constructor order, nullable members carry a leading int
 * flag, and nested objects are read inline through other types' CREATORs on the same parcel. Kinds
 * 18 to 28 use a tagged layout read through SdkUtils: field headers carry an id, fields may come
 * in any order, and ids without a case are skipped. Any other kind, including negative ones, falls
 * to the final else branch. The companion's writeToParcel produces the tagged layout that kind 28
 * reads back.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.notice

import android.accounts.Account
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.D_2
import com.google.android.gms.common.internal.E_2
import com.google.android.gms.common.internal.S
import com.google.android.gms.common.internal.h_2
import com.google.android.gms.common.internal.k_2
import com.google.android.gms.common.internal.l
import com.google.android.gms.common.internal.t_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.identity.intents.model.CountrySpecification
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.e_2
import com.google.android.material.datepicker.m_2
import com.stripe.android.financialconnections.model.FinancialConnectionsAccount
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest
import com.stripe.android.financialconnections.model.ManualEntryMode
import com.stripe.android.financialconnections.model.OwnershipRefresh
import playservices.ApiFeature
import playservices.ConnectionStatus
import safeparcel.ComposeError
import threeds2.SdkUtils

/** Parcelable creator shared by several types; [kind] selects the type that is built. */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads from the parcel's current position and leaves it just past the object, which is what
     * lets nested CREATOR calls share one parcel. Nothing here checks the layout: if the writer's
     * order differs by a single value, every later read is shifted and yields wrong values or an
     * exception.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The when is an expression, so the last value of each branch is the object returned.
        return when (kind) {
            // ConfirmedSession is read strictly in constructor order. Booleans are ints where any
            // non-zero value is true, and enums are stored by name, so valueOf throws
            // IllegalArgumentException on an unknown name and !! throws NullPointerException on a
            // null one. A nullable member is preceded by a presence int: 0 yields null with no
            // payload after it, and any other value means the payload follows.
            0 -> {
                ConfirmedSession(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    FinancialConnectionsSessionManifest.Pane.valueOf(parcel.readString()!!),
                    ManualEntryMode.valueOf(parcel.readString()!!),
                    parcel.readInt().let { size ->
                        ArrayList<FinancialConnectionsAccount.Permissions>(size).apply {
                            // The count read just above sizes the list. A negative count makes the
                            // ArrayList constructor throw IllegalArgumentException before this
                            // loop runs, and a count of 0 gives an empty list.
                            repeat(size) {
                                // Each element is one enum name, so no element can be null; a null
                                // name fails at !!.
                                add(FinancialConnectionsAccount.Permissions.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    FinancialConnectionsSessionManifest.Product.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else
                        FinancialConnectionsSessionManifest.AccountDisconnectionMethod.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AuthCredential.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Map layout after the presence flag is a count followed by that many
                        // key/value pairs. LinkedHashMap keeps them in parcel order. A repeated
                        // key overwrites the earlier entry, so a count of 3 with keys a, b, a
                        // yields 2 entries holding the second value of a.
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            // The key is read before the value, and both must be non-null strings.
                            map.put(parcel.readString()!!, parcel.readString()!!)
                        }
                        map
                    },
                    if (parcel.readInt() == 0) null else ResponseWrapper.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String, Boolean>(size)
                        repeat(size) {
                            // Values are ints turned into Boolean, with any non-zero value meaning
                            // true.
                            map.put(parcel.readString()!!, parcel.readInt() != 0)
                        }
                        map
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else
                        FinancialConnectionsSessionManifest.LinkAccountSessionCancellationBehavior.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else {
                        // Same layout as the earlier String-to-Boolean map: a presence flag, then
                        // a count, then pairs of a string key and an int value.
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String, Boolean>(size)
                        repeat(size) {
                            map.put(parcel.readString()!!, parcel.readInt() != 0)
                        }
                        map
                    },
                    if (parcel.readInt() == 0) null else
                        FinancialConnectionsAccount.SupportedPaymentMethodTypes.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // TextValue is a single nullable string with no presence flag, because readString
            // itself can return null.
            1 -> {
                TextValue(
                    parcel.readString()
                )
            }

            // ItemList is a count followed by that many NamedPair bodies. There is no flag per
            // element, so the list never holds null entries.
            2 -> {
                ItemList(
                    parcel.readInt().let { size ->
                        ArrayList<NamedPair>(size).apply {
                            repeat(size) {
                                add(NamedPair.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // The leading TextValue is optional, but the ItemList that follows has no flag, so the
            // writer must always write it.
            3 -> {
                AddressRecord(
                    if (parcel.readInt() == 0) null else TextValue.CREATOR.createFromParcel(parcel), parcel.readString(),
                    parcel.readString(),
                    ItemList.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The value is a single enum name that must be present; a missing or unknown name
            // throws.
            4 -> {
                ManualEntryHolder(
                    ManualEntryMode.valueOf(parcel.readString()!!)
                )
            }

            // Only the first string is required. The two trailing TextValues each have their own
            // presence flag, so either may be null independently.
            5 -> {
                FieldEntry(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TextValue.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TextValue.CREATOR.createFromParcel(parcel)
                )
            }

            // The layout matches ItemList, with CollectionEntry bodies in place of NamedPair.
            6 -> {
                ItemCollection(
                    parcel.readInt().let { size ->
                        ArrayList<CollectionEntry>(size).apply {
                            repeat(size) {
                                add(CollectionEntry.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // The ItemCollection is read without a flag and must always be present; only the
            // trailing AddressRecord is optional.
            7 -> {
                ProfileRecord(
                    parcel.readString(),
                    ItemCollection.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AddressRecord.CREATOR.createFromParcel(parcel)
                )
            }

            // ContextSpec and SettingsRef are always present. The next three members are each
            // guarded by their own presence int.
            8 -> {
                ComposeEvent(
                    ContextSpec.CREATOR.createFromParcel(parcel),
                    SettingsRef.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TextValue.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else NamedReference.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OptionalPayload.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // A raw int comes first, then the status enum name, which must match a constant.
            9 -> {
                OwnershipStatusBox(
                    parcel.readInt(),
                    OwnershipRefresh.Status.valueOf(parcel.readString()!!)
                )
            }

            // AccountDetails mixes required strings with nullable Ints. For a nullable Int, a flag
            // of 1 followed by 7 yields 7, while a flag of 0 yields null and consumes no second
            // int.
            10 -> {
                AccountDetails(
                    parcel.readString()!!,
                    FinancialConnectionsAccount.Category.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString(),
                    FinancialConnectionsAccount.Subcategory.valueOf(parcel.readString()!!),
                    parcel.readInt().let { size ->
                        ArrayList<FinancialConnectionsAccount.SupportedPaymentMethodTypes>(size).apply {
                            // The element count for supported payment method types was read just
                            // above. Each element is an enum name that must be present.
                            repeat(size) {
                                add(FinancialConnectionsAccount.SupportedPaymentMethodTypes.valueOf(parcel.readString()!!))
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ContactInfo.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else
                        FinancialConnectionsSessionManifest.Pane.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else FinancialConnectionsAccount.Status.valueOf(parcel.readString()!!)
                )
            }

            // Both parts are required: the TextValue has no presence flag and the string goes
            // through !!.
            11 -> {
                NamedReference(
                    TextValue.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            // Two required strings come first, then an unflagged GroupHeader, then a counted list
            // of FieldEntry bodies.
            12 -> {
                GroupRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    GroupHeader.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let { size ->
                        ArrayList<FieldEntry>(size).apply {
                            // Each FieldEntry is read through FieldEntry.CREATOR and consumes its
                            // full body, including its own presence flags, before the next element
                            // starts.
                            repeat(size) {
                                add(FieldEntry.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // A pair of nullable strings, read in constructor order.
            13 -> {
                NamedPair(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The layout matches NamedPair: two nullable strings.
            14 -> {
                Credential(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // The whole ConfirmedSession body is consumed inline before the optional
            // ResponseWrapper, so any change to ConfirmedSession's layout shifts this type too.
            // ScopeSet is last and has no flag.
            15 -> {
                AuthorizedRequest(
                    ConfirmedSession.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ResponseWrapper.CREATOR.createFromParcel(parcel),
                    ScopeSet.CREATOR.createFromParcel(parcel)
                )
            }

            // Each of the five members is independently optional, so a wrapper may come back with
            // all of them null.
            16 -> {
                ResponseWrapper(
                    if (parcel.readInt() == 0) null else ConnectionParams.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ProfileRecord.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ComposeEvent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else GroupRecord.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Credential.CREATOR.createFromParcel(parcel)
                )
            }

            17 -> {
                // The flags are written before the list, but the constructor takes the list first.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                // createStringArrayList reads a count and then the strings. The !! fails if the
                // writer stored a null list.
                ScopeSet(
                    parcel.createStringArrayList()!!,
                    firstFlag,
                    secondFlag
                )
            }

            // Only field id 2 is taken, as the country code. Every other id is skipped.
            18 -> {
                // readObjectHeader returns the position where this object ends. The loop reads
                // field headers until the parcel reaches it, so fields may arrive in any order.
                // Ids without a case are handed to skipField, and the same end is checked again
                // after the loop.
                val end = SdkUtils.readObjectHeader(parcel)
                // Stays null if id 2 never appears before the end.
                var countryCode: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The low 16 bits of a field header hold the field id.
                    if (header and 0xffff != 2) {
                        SdkUtils.skipField(header, parcel)
                        continue
                    }
                    // If id 2 appears more than once, the last value wins.
                    countryCode = SdkUtils.readString(header, parcel)
                }
                SdkUtils.checkOverread(end, parcel)
                // The object is built with its no-argument constructor and filled only after
                // parsing, so a parse that throws leaves nothing half-built.
                val specification = CountrySpecification()
                specification.a = countryCode
                specification
            }

            // Fifteen fields with ids 2 to 16 are read in any order. Id 14 is a boolean and all
            // the others are strings. Any field that is absent keeps its default of null or false.
            19 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field2: String? = null
                var field4: String? = null
                var field5: String? = null
                var field6: String? = null
                var field7: String? = null
                var field8: String? = null
                var field9: String? = null
                var field10: String? = null
                var field11: String? = null
                var field12: String? = null
                var field13: String? = null
                var field16: String? = null
                var field15: String? = null
                var field14 = false
                var field3: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Dispatch is on the field id alone; readString and readBoolean are handed the
                    // full header.
                    when (header and 0xffff) {
                        2 -> field2 = SdkUtils.readString(header, parcel)
                        3 -> field3 = SdkUtils.readString(header, parcel)
                        4 -> field4 = SdkUtils.readString(header, parcel)
                        5 -> field5 = SdkUtils.readString(header, parcel)
                        6 -> field6 = SdkUtils.readString(header, parcel)
                        7 -> field7 = SdkUtils.readString(header, parcel)
                        8 -> field8 = SdkUtils.readString(header, parcel)
                        9 -> field9 = SdkUtils.readString(header, parcel)
                        10 -> field10 = SdkUtils.readString(header, parcel)
                        11 -> field11 = SdkUtils.readString(header, parcel)
                        12 -> field12 = SdkUtils.readString(header, parcel)
                        13 -> field13 = SdkUtils.readString(header, parcel)
                        14 -> field14 = SdkUtils.readBoolean(header, parcel)
                        15 -> field15 = SdkUtils.readString(header, parcel)
                        16 -> field16 = SdkUtils.readString(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                // Ids 2 through 16 are assigned in ascending order to the properties below.
                val address = UserAddress()
                address.a = field2
                address.b = field3
                address.c = field4
                address.d = field5
                address.e = field6
                address.f = field7
                address.q = field8
                address.r = field9
                address.s = field10
                address.t = field11
                address.u = field12
                address.v = field13
                address.w = field14
                address.x = field15
                address.y = field16
                address
            }

            // Id 1 is an int that defaults to 0 and id 2 is a string that defaults to null. They
            // are passed to the constructor in id order.
            20 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field2: String? = null
                var field1 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readString(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                h_2(field1, field2)
            }

            // Id 2 is a typed list whose elements are each read with t_2.CREATOR. It stays null if
            // the field is absent.
            21 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field2: ArrayList<t_2>? = null
                var field1 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readTypedArrayList(parcel, header, t_2.CREATOR)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                x_2(field1, field2)
            }

            // Nine fields are read. Ids 4 and 5 are longs and ids 6 and 7 are strings. Id 9
            // defaults to -1 rather than 0, so a parcel without id 9 still produces -1 for that
            // argument. Constructor arguments follow id order.
            22 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field9 = -1
                var field1 = 0
                var field2 = 0
                var field3 = 0
                var field8 = 0
                var field6: String? = null
                var field7: String? = null
                var field4: Long = 0
                var field5: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readInt(header, parcel)
                        3 -> field3 = SdkUtils.readInt(header, parcel)
                        4 -> field4 = SdkUtils.readLong(header, parcel)
                        5 -> field5 = SdkUtils.readLong(header, parcel)
                        6 -> field6 = SdkUtils.readString(header, parcel)
                        7 -> field7 = SdkUtils.readString(header, parcel)
                        8 -> field8 = SdkUtils.readInt(header, parcel)
                        9 -> field9 = SdkUtils.readInt(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                t_2(field1, field2, field3, field4, field5, field6, field7, field8, field9)
            }

            // Ids 2 and 4 are nested parcelables read with their own creators, and each stays null
            // when absent. The ints default to 0.
            23 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field2: Account? = null
                var field1 = 0
                var field3 = 0
                var field4: GoogleSignInAccount? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readParcelable(parcel, header, Account.CREATOR)
                        3 -> field3 = SdkUtils.readInt(header, parcel)
                        4 -> field4 = SdkUtils.readParcelable(parcel, header, GoogleSignInAccount.CREATOR)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                D_2(field1, field2, field3, field4)
            }

            // Id 2 is read as a strong binder, and id 3 is a ConnectionStatus read with its
            // creator.
            24 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field1 = 0
                var field4 = false
                var field5 = false
                var field2: IBinder? = null
                var field3: ConnectionStatus? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readStrongBinder(header, parcel)
                        3 -> field3 = SdkUtils.readParcelable(parcel, header, ConnectionStatus.CREATOR)
                        4 -> field4 = SdkUtils.readBoolean(header, parcel)
                        5 -> field5 = SdkUtils.readBoolean(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                E_2(field1, field2, field3, field4, field5)
            }

            // The constructor does not take its arguments in id order: the ints with ids 1, 4 and
            // 5 come first, then the booleans with ids 2 and 3. For example, id 4 = 7 and id 5 = 9
            // become the second and third arguments.
            25 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field1 = 0
                var field4 = 0
                var field5 = 0
                var field2 = false
                var field3 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readBoolean(header, parcel)
                        3 -> field3 = SdkUtils.readBoolean(header, parcel)
                        4 -> field4 = SdkUtils.readInt(header, parcel)
                        5 -> field5 = SdkUtils.readInt(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                w_2(field1, field4, field5, field2, field3)
            }

            // The object is created empty, and the four parsed values are then assigned to it in
            // id order.
            26 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field1: Bundle? = null
                var field4: k_2? = null
                var field3 = 0
                var field2: Array<ApiFeature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readBundle(header, parcel)
                        2 -> field2 = SdkUtils.readTypedArray(parcel, header, ApiFeature.CREATOR)
                        3 -> field3 = SdkUtils.readInt(header, parcel)
                        4 -> field4 = SdkUtils.readParcelable(parcel, header, k_2.CREATOR)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                val s = S()
                s.a = field1
                s.b = field2
                s.c = field3
                s.d = field4
                s
            }

            // Id 1 is a nested w_2 read with w_2.CREATOR. Ids 4 and 6 are int arrays that stay
            // null when absent. The constructor takes all six values in id order.
            27 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field1: w_2? = null
                var field4: IntArray? = null
                var field6: IntArray? = null
                var field2 = false
                var field3 = false
                var field5 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readParcelable(parcel, header, w_2.CREATOR)
                        2 -> field2 = SdkUtils.readBoolean(header, parcel)
                        3 -> field3 = SdkUtils.readBoolean(header, parcel)
                        4 -> field4 = SdkUtils.readIntArray(header, parcel)
                        5 -> field5 = SdkUtils.readInt(header, parcel)
                        6 -> field6 = SdkUtils.readIntArray(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                k_2(field1, field2, field3, field4, field5, field6)
            }

            // Unlike the other tagged cases, several fields here start with non-null defaults, so
            // an absent field does not come back as null. Id 9 has no case and is skipped like any
            // unknown id, matching the writer below, which never writes id 9.
            28 -> {
                val end = SdkUtils.readObjectHeader(parcel)
                var field6: Array<Scope>? = l.y
                // A missing id 7 yields a fresh empty Bundle rather than null.
                var field7: Bundle? = Bundle()
                var field10: Array<ApiFeature>? = l.z
                // field11 starts as the same array reference as field10's default, not a copy.
                // Reading id 10 replaces only field10.
                var field11: Array<ApiFeature>? = field10
                var field4: String? = null
                var field5: IBinder? = null
                var field8: Account? = null
                var field15: String? = null
                var field1 = 0
                var field2 = 0
                var field3 = 0
                var field12 = false
                var field13 = 0
                var field14 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xffff) {
                        1 -> field1 = SdkUtils.readInt(header, parcel)
                        2 -> field2 = SdkUtils.readInt(header, parcel)
                        3 -> field3 = SdkUtils.readInt(header, parcel)
                        4 -> field4 = SdkUtils.readString(header, parcel)
                        5 -> field5 = SdkUtils.readStrongBinder(header, parcel)
                        6 -> field6 = SdkUtils.readTypedArray(parcel, header, Scope.CREATOR)
                        7 -> field7 = SdkUtils.readBundle(header, parcel)
                        8 -> field8 = SdkUtils.readParcelable(parcel, header, Account.CREATOR)
                        10 -> field10 = SdkUtils.readTypedArray(parcel, header, ApiFeature.CREATOR)
                        11 -> field11 = SdkUtils.readTypedArray(parcel, header, ApiFeature.CREATOR)
                        12 -> field12 = SdkUtils.readBoolean(header, parcel)
                        13 -> field13 = SdkUtils.readInt(header, parcel)
                        14 -> field14 = SdkUtils.readBoolean(header, parcel)
                        15 -> field15 = SdkUtils.readString(header, parcel)
                        else -> SdkUtils.skipField(header, parcel)
                    }
                }
                SdkUtils.checkOverread(end, parcel)
                // Arguments follow ids 1 to 8, then 10 to 15. There is no value for id 9.
                l(field1, field2, field3, field4, field5, field6, field7, field8, field10, field11, field12, field13, field14, field15)
            }

            else -> {
                // Four nullable parcelables are read in sequence with their classes' loaders, then
                // one int.
                val first = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val second = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val third = parcel.readParcelable<m_2>(m_2::class.java.classLoader)
                val fourth = parcel.readParcelable<e_2>(e_2::class.java.classLoader)
                // The e_2 read fourth is passed third and the third m_2 is passed fourth. The
                // trailing readInt runs last because Kotlin evaluates arguments left to right, so
                // it must be the final value written.
                b_2(first, second, fourth, third, parcel.readInt())
            }
        }
    }

    /**
     * Uses the same kind-to-type mapping as createFromParcel and returns an all-null array of that
     * type. A negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ConfirmedSession>(size)
            1 -> arrayOfNulls<TextValue>(size)
            2 -> arrayOfNulls<ItemList>(size)
            3 -> arrayOfNulls<AddressRecord>(size)
            4 -> arrayOfNulls<ManualEntryHolder>(size)
            5 -> arrayOfNulls<FieldEntry>(size)
            6 -> arrayOfNulls<ItemCollection>(size)
            7 -> arrayOfNulls<ProfileRecord>(size)
            8 -> arrayOfNulls<ComposeEvent>(size)
            9 -> arrayOfNulls<OwnershipStatusBox>(size)
            10 -> arrayOfNulls<AccountDetails>(size)
            11 -> arrayOfNulls<NamedReference>(size)
            12 -> arrayOfNulls<GroupRecord>(size)
            13 -> arrayOfNulls<NamedPair>(size)
            14 -> arrayOfNulls<Credential>(size)
            15 -> arrayOfNulls<AuthorizedRequest>(size)
            16 -> arrayOfNulls<ResponseWrapper>(size)
            17 -> arrayOfNulls<ScopeSet>(size)
            18 -> arrayOfNulls<CountrySpecification>(size)
            19 -> arrayOfNulls<UserAddress>(size)
            20 -> arrayOfNulls<h_2>(size)
            21 -> arrayOfNulls<x_2>(size)
            22 -> arrayOfNulls<t_2>(size)
            23 -> arrayOfNulls<D_2>(size)
            24 -> arrayOfNulls<E_2>(size)
            25 -> arrayOfNulls<w_2>(size)
            26 -> arrayOfNulls<S>(size)
            27 -> arrayOfNulls<k_2>(size)
            // Every kind outside 0 to 28 maps to b_2, matching createFromParcel's else branch.
            28 -> arrayOfNulls<l>(size)
            else -> arrayOfNulls<b_2>(size)
        }
    }

    companion object {
        /**
         * Writes an l in the tagged layout that case 28 reads. The field ids match that reader one
         * for one, and id 9 is neither written nor read. The flags argument is passed on to the
         * nested typed-array and parcelable writes.
         */
        @JvmStatic
        fun writeToParcel(msg: l, parcel: Parcel, flags: Int) {
            // The returned start position must be handed to finishObjectHeader after the last
            // field.
            val start = ComposeError.beginObjectHeader(20293, parcel)
            // Each int field is written as a header for its id followed by the raw int, which is
            // what the reader's readInt for ids 1 to 3 consumes.
            ComposeError.writeHeader(parcel, 1, 4); parcel.writeInt(msg.a)
            ComposeError.writeHeader(parcel, 2, 4); parcel.writeInt(msg.b)
            ComposeError.writeHeader(parcel, 3, 4); parcel.writeInt(msg.c)
            ComposeError.writeString(parcel, 4, msg.d, false)
            // The binder goes under id 5, which case 28 reads back with readStrongBinder.
            ComposeError.writeIBinder(parcel, 5, msg.e)
            // The scope array goes under id 6, which the reader decodes with Scope.CREATOR. If id
            // 6 is absent, the reader falls back to l.y.
            ComposeError.writeTypedArray(parcel, 6, msg.f, flags)
            // The bundle goes under id 7. If id 7 is absent, the reader substitutes an empty
            // Bundle.
            ComposeError.writeBundle(parcel, 7, msg.q, false)
            // The account goes under id 8, which the reader decodes with Account.CREATOR.
            ComposeError.writeParcelable(parcel, 8, msg.r, flags, false)
            // Ids 10 and 11 hold two separate feature arrays, and both are read with
            // ApiFeature.CREATOR.
            ComposeError.writeTypedArray(parcel, 10, msg.s, flags)
            ComposeError.writeTypedArray(parcel, 11, msg.t, flags)
            // Booleans are written as 1 or 0 under an int header, which readBoolean turns back
            // into a Boolean.
            ComposeError.writeHeader(parcel, 12, 4); parcel.writeInt(if (msg.u) 1 else 0)
            ComposeError.writeHeader(parcel, 13, 4); parcel.writeInt(msg.v)
            ComposeError.writeHeader(parcel, 14, 4); parcel.writeInt(if (msg.w) 1 else 0)
            // The string under id 15 is the last field that case 28 recognises.
            ComposeError.writeString(parcel, 15, msg.x, false)
            // Closes the header opened at start, so this call must follow the last field write.
            ComposeError.finishObjectHeader(start, parcel)
        }
    }
}
