// Stand-in for an obfuscated Financial Connections list item: d is what its row shows.
package O9

class j_2(@JvmField val d: Any?)
