// Name the map presenter uses for Google Maps' RuntimeRemoteException (the stand-in in B2).
package errors

typealias RuntimeRemoteException = B2.MapRuntimeException
