// Stand-in names: the obfuscated Google Maps listener interfaces that MapListenerStub hands map
// events to; the served listener types where the members match, the map-ready stand-in otherwise.
package app.maps.listeners

import com.google.android.gms.maps.GoogleMap

typealias AtomicCounter = GoogleMap.OnMarkerClickListener
typealias AnalyticsEvent = GoogleMap.OnInfoWindowClickListener
typealias UnsetMarker = GoogleMap.OnInfoWindowLongClickListener
typealias BaseViewHolder = maps.MapReadyCallback
