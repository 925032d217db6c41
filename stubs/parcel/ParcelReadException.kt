// Stands in for the renamed safe-parcel read error: the served SafeParcelReader.ParseException.
package parcel

typealias ParcelReadException = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
