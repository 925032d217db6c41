// Stands in for a Financial Connections analytics event: its name, its params and whether the
// name takes the library's prefix.
package z9

open class m_2(val eventName: String, val params: Map<String, Any?>, val includePrefix: Boolean)
