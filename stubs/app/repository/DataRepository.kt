// Stands in for a renamed library repository handed to a holder with its configuration: a plain
// stand-in with no members.
package app.repository

interface DataRepository
