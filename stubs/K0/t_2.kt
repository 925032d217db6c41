// Stand-in for the obfuscated form-encoding transform of one (name, value) pair: name=value, both
// URL-encoded as UTF-8, and the name alone when the value is null (the encoding option is kept,
// not read).
package K0

import java.net.URLEncoder

class t_2(private val options: Int, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        val pair = item as Pair<*, *>
        val name = URLEncoder.encode(pair.first.toString(), "UTF-8")
        val value = pair.second ?: return name
        return name + "=" + URLEncoder.encode(value.toString(), "UTF-8")
    }
}
