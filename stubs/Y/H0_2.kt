// Stand-in for the obfuscated Compose runtime SkippableUpdater (a wrapped Composer).
package Y


class H0_2(@JvmField val a: Any)
