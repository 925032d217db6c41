// Stands in for gRPC's call status (gRPC is not served): a status code with its description and
// cause, as a transport's shutdown reports it.
package rpc

class CallStatus(val code: Int, val description: String? = null, val cause: Throwable? = null) {
    val isOk: Boolean get() = code == 0

    override fun toString(): String = "Status{code=$code, description=$description, cause=$cause}"
}
