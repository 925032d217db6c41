// Stands in for a renamed Compose layout node handle kept by a holder with its state: a plain
// stand-in with no members.
package app.nodes

interface NodeHandle
