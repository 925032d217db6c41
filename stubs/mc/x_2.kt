// Stand-in for an obfuscated RPC channel task runner whose l runs its pending work.
package mc

abstract class x_2 {
    abstract fun l()
}
