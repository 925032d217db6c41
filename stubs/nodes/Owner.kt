// Stands in for the renamed Compose layout-node owner as the view-interop draw reads it: its host
// view (absent when not attached), which holds the handler of the embedded Android views.
package nodes

interface HostView {
    val androidViewsHandler: Any?
}

interface Owner {
    val hostView: HostView?
}
