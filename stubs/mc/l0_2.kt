// Stand-in for the obfuscated call status of the RPC channel library: a code with an optional
// description (g) and cause (f), each giving a new status; e tells whether it is the OK status.
package mc

class l0_2 private constructor(
    @JvmField val code: String,
    @JvmField val description: String? = null,
    @JvmField val cause: Throwable? = null,
) {
    fun g(description: String?): l0_2 = l0_2(code, description, cause)

    fun f(cause: Throwable?): l0_2 = l0_2(code, description, cause)

    fun e(): Boolean = code == "OK"

    override fun toString(): String = "Status{code=$code, description=$description, cause=$cause}"

    companion object {
        @JvmField val OK = l0_2("OK")

        /** The internal-error status. */
        @JvmField val m = l0_2("INTERNAL")
    }
}
