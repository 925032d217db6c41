// Stands in for renamed Play services parcel types: a feature of an API (the served Feature) and
// the result of a connection attempt (the served ConnectionResult).
package playservices

typealias ApiFeature = com.google.android.gms.common.Feature
typealias ConnectionStatus = com.google.android.gms.common.ConnectionResult
