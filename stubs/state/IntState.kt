// Stands in for the renamed Compose runtime IntState as its callers read it: getIntValue().
package state

interface IntState {
    fun getIntValue(): Int
}
