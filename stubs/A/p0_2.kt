// Stand-in for an obfuscated Compose modifier factory (kind 10: a selection handle's, with its
// click action a and size callback b); the stand-in composed modifier does not run factories.
package A

class p0_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?)
