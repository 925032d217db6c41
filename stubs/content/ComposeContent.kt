// Stands in for a renamed bank-linking screen's content model, which only its renderers read.
package content

interface ComposeContent
