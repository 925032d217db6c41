// Stand-in for an obfuscated Compose input element a vector collects; nothing reads its members.
package P0

open class k_2
