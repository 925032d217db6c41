// Stands in for the renamed geo-query types: a point is the Firestore GeoPoint, a bound the range
// of geohash strings [startValue, endValue] one query covers.
package geo

typealias GeoPoint = com.google.firebase.firestore.GeoPoint

data class GeoBounds(val startValue: String, val endValue: String)
