// Stands in for the Google Maps runtime wrapper of a binder RemoteException (kind tells the
// call site).
package app.remote

import android.os.RemoteException

class RemoteFailure(cause: RemoteException, @JvmField val kind: Int) : RuntimeException(cause)
