// Names the geo point stand-in (geo.GeoPoint) as the game search imports it.
package app.geo

typealias GeoPoint = geo.GeoPoint
