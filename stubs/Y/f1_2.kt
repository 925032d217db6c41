// Stand-in for the obfuscated Compose runtime ValueHolder (value of a composition-local map).
package Y

interface f1_2 {
    fun a(map: Any?): Any?
}
