// Stands in for a renamed log tag: a class's simple name.
package logging

data class ClassTag(val name: String)
