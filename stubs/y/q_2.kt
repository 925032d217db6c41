// Stand-in for an obfuscated Compose size holder a measured child's placement reads; the callers
// only pass it on.
package y

class q_2
