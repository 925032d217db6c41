// Stands in for a renamed visibility state whose visible flag is read as a value.
package visibility

interface VisibilityState {
    val visible: app.state.Holder
}
