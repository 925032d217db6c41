// Stand-in for an obfuscated Compose text-field modifier factory (style, kind) run by a composed
// modifier: a plain stand-in that hands the modifier back unchanged.
package C

class C_2(@JvmField val style: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = modifier
}
