// Stands in for the renamed Google Maps map-fragment delegate proxy: handed on to the served one.
package app.mapdelegate

typealias MapFragmentDelegate = com.google.android.gms.maps.internal.zzk
