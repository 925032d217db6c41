// Stand-in for an obfuscated Compose foundation state object that a factory creates anew; it
// holds nothing.
package A

open class D0_2
