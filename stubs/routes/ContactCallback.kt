// Stands in for a form field's template as its route is built: the pattern with positional slots.
package routes

class ContactCallback(@JvmField val pattern: String)
