/*
 * Pairs a name with a no-argument callback.
 */
package app.jalrivik

class NamedCallback(val name: String, val callback: () -> Unit)
