// Stands in for a preferences DataStore's delegate as its file producer reads it: the store's name.
package datastore

class StoreSpec(@JvmField val name: String)
