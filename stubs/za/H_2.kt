// Stand-in for the obfuscated Link sign-up mode: a instead of saving for future use, b alongside it.
package za

enum class H_2 { a, b }
