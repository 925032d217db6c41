// Stand-ins for obfuscated payment-sheet configuration pieces: n_2 a configuration whose e is its
// checkbox, m_2 a checkbox whose b is its label.
package Ya

class n_2(@JvmField val e: m_2?)

class m_2(@JvmField val b: String?)
