// Stand-in for gRPC's stream call state (gRPC is not served): whether the call has closed or been
// cancelled.
package calls

open class ObservedType {
    @JvmField var closed: Boolean = false
    @JvmField var cancelled: Boolean = false
}
