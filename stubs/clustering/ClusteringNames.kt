// Name the map presenter uses for the cluster manager stand-in in cluster.
package clustering

typealias ClusterManager = cluster.MarkerClusterManager
