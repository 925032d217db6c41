// Stand-in for the renamed androidx.loader LoaderManager.LoaderCallbacks (loaders without args).
package i2

import j2.Loader

interface LoaderCallbacks<D> {
    fun onCreateLoader(id: Int): Loader<D>
    fun onLoadFinished(loader: Loader<D>, data: D)
    fun onLoaderReset(loader: Loader<D>)
}
