// Stands in for the 3-D Secure challenge's renamed error result: the error message sent for it.
package app.payment2

import app.challenge.ErrorMessage

data class ErrorResult(val data: ErrorMessage)
