// Stands in for Stripe's exception mapping: any throwable as the SDK's exception type.
package work

import errors.AppException

object ThrowableMapper {
    @JvmStatic
    fun toAppException(e: Throwable): AppException = e as? AppException ?: AppException(e.message, e)
}
