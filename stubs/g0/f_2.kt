// Stand-in for the obfuscated Compose persistent composition-local map: the persistent map (d its
// root, e its size) that a map builder snapshots to.
package g0

import d0.TrieNode

class f_2(d: TrieNode, e: Int) : d0.c_2(d, e)
