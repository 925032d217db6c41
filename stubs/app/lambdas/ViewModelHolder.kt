// Stands in for an R8-merged lambda class that captures one target (kind picks its body; kind 5
// holds the context-menu state that the right-click handler opens).
package app.lambdas

class ViewModelHolder(@JvmField val target: Any?, @JvmField val kind: Int)
