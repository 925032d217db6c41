// Stand-in for the obfuscated Compose FocusEventModifierNode: D receives each focus state.
package p0

interface c_2 {
    fun D(focusState: t_2)
}
