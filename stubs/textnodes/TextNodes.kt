// Stands in for Compose foundation's text modifier nodes (internal in the served library) as the
// lowered tree clears their text substitution: the annotated-string node and the plain-string node.
package textnodes

interface AnnotatedTextNode {
    var textSubstitution: Any?
}

interface SimpleTextNode {
    var textSubstitution: Any?
}
