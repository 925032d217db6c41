// Stands in for a renamed Compose value held in a snapshot state: a plain stand-in with no members.
package app.values

interface StateValue
