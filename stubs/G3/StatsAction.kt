// Stand-in for the renamed Algolia geo Point (latitude, longitude).
package G3

typealias StatsAction = com.algolia.search.model.search.Point
