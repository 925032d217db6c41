// Stands in for a renamed selection field's options, which only its renderer reads.
package selection

interface SelectionOptions
