// Stand-ins for obfuscated Compose text-input pieces: n_2 the IME options (e the IME action) and
// m_2 the IME action handed to a field's action callback.
package Y0

class n_2(@JvmField val e: Int)

class m_2(@JvmField val a: Int)
