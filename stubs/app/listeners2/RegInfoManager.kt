// Stands in for a library's renamed owner of a resource-ids holder; the holder only keeps it.
package app.listeners2

class RegInfoManager
