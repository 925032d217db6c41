// Stand-in for a state flow read through getValue by a combining lambda.
package app.flow

interface FlowValue {
    fun getValue(): Any?
}
