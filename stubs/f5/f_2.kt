// Name the court details use for the Google Maps map's remote delegate (IGoogleMapDelegate proxy).
package f5

typealias f_2 = mapsinternal.MapDelegate
