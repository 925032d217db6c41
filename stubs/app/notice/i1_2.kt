// Stand-in for the obfuscated payload of a Financial Connections list pane: its items (b), null
// until known.
package app.notice

class i1_2(@JvmField val b: List<Any?>?)
