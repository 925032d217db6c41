// Stands in for a renamed store type that the payment libraries' DI graph hands on.
package store

open class Store
