// Stand-in for the obfuscated Bouncy Castle crypto-service purpose a digest is made for: a is
// "any" (the purpose the digests here are made with).
package fe

enum class b_2 { a }
