// Stand-in for the obfuscated connectivity state of the RPC channel library; the app names only
// TRANSIENT_FAILURE (the state a panicking channel enters).
package mc

enum class l { TRANSIENT_FAILURE }
