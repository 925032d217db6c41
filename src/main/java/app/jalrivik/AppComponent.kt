package app.jalrivik

/** The app's dependency graph, built once by BvApplication; it holds no bindings of its own. */
interface AppComponent

/** Builds the app's dependency graph for BvApplication's holder. */
class LocationHolder {
    fun get(): AppComponent = object : AppComponent {}
}
