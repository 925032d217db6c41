// Stands in for a renamed Compose enter/exit holder as an exit check reads it: a holds the flag
// (e) that keeps the content in the composition after it has exited.
package y

class B_2(@JvmField val a: Flag) {
    class Flag(@JvmField var e: Boolean)
}
