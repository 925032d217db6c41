// Name the court details use for Google Maps' RuntimeRemoteException stand-in.
package B2

typealias c_2 = MapRuntimeException
