// Stands in for a renamed payment-option row scope under flow.mode: the content it shows (its icon
// url).
package flow.mode

class ComposeScope(@JvmField val content: Content) {
    class Content(@JvmField val icon: String?)
}
