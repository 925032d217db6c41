// Stand-ins for Financial Connections' renamed exception types that error reporting tests for (is);
// nothing of their own.
package E9

open class d_2(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

open class f_2(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

open class j_2(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
