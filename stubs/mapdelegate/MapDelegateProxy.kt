// Stand-in name: the obfuscated IGoogleMapDelegate proxy over a map binder, which is the map
// delegate stand-in.
package mapdelegate

typealias MapDelegateProxy = mapsinternal.MapDelegate
