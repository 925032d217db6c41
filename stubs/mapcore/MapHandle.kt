// Name the map presenter uses for the Google Maps map object stand-in in T2.
package mapcore

typealias MapHandle = T2.l
