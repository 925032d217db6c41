// Stand-in for a state read through getValue by the lazy list's item provider factory.
package app.values

interface ValueHolder {
    fun getValue(): Any?
}
