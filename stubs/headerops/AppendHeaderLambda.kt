// Stands in for Ktor's renamed header copy step: appends every value of a header to a builder.
package headerops

import headers.HeaderBuilder

class AppendHeaderLambda(private val builder: HeaderBuilder, private val kind: Int) : (String, List<String>) -> Unit {
    override fun invoke(name: String, values: List<String>) {
        builder.appendAll(name, values)
    }
}
