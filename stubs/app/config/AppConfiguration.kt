// Stands in for a renamed library configuration handed to a holder with its repository: a plain
// stand-in with no members.
package app.config

interface AppConfiguration
