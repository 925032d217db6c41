// Stand-in for the renamed Google Maps RuntimeRemoteException (a RemoteException rethrown unchecked).
package B2

import android.os.RemoteException

class MapRuntimeException(cause: RemoteException, kind: Int) : RuntimeException(cause)
