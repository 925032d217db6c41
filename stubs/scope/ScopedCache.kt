// Stands in for an obfuscated in-memory cache of the payment libraries, made fresh per repository
// (the int is its initial state); the graph calls none of its members.
package scope

class ScopedCache(val initial: Int)
