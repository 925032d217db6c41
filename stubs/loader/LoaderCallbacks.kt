// Stands in for the loader manager callbacks (AndroidX's LoaderCallbacks as the sign-in hub
// implements them): create a loader, take its result, drop it.
package loader

import content.Loader

interface LoaderCallbacks {
    fun onCreateLoader(id: Int): Loader
    fun onLoadFinished(loader: Loader, data: Any?)
    fun onLoaderReset(loader: Loader)
}
