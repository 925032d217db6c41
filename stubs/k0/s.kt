// Stand-in for the obfuscated Compose z-index modifier node: x is the z-index.
package k0

open class s(@JvmField var x: Float)
