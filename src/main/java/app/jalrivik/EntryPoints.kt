package app.jalrivik

/** Implemented by RootComponent: the app-wide component's entry point; it adds no members. */
interface RootEntryPoint

/** Implemented by ComponentHolder: the retained holder component's entry point; it adds no members. */
interface HolderEntryPoint
