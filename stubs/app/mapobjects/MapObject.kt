// Stands in for a renamed map object (a drawn marker or shape) that a map's object manager keys
// its ids by: a plain stand-in with no members.
package app.mapobjects

interface MapObject
