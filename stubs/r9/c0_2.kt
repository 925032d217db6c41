// Stand-in for an obfuscated financial-connections model handed to its composable unchanged.
package r9

open class c0_2
