// Stand-in for the obfuscated when-mapping of Link payment details kinds: the case number (1 card,
// 2 passthrough, 3 bank account) of each Ha.f1_2 ordinal.
package qb

object p0_2 {
    @JvmField val `$SwitchMap$Ha$f1_2`: IntArray = IntArray(Ha.f1_2.entries.size) { it + 1 }
}
