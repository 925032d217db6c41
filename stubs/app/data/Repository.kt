// Stands in for a renamed repository handed to a library service adapter; nothing reads it.
package app.data

open class Repository
