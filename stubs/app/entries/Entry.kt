// Stand-in for a form field's entry as the address listener reads it: the entered value.
package app.entries

class Entry(val value: String?)
