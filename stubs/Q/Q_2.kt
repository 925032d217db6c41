// Stand-in for the obfuscated when-mapping of the text-field handles (M.Q_2 by ordinal: 1 start,
// 2 end, 3 cursor).
package Q

object Q_2 {
    @JvmField val `$SwitchMap$M$Q_2`: IntArray = IntArray(M.Q_2.entries.size) { it + 1 }
}
