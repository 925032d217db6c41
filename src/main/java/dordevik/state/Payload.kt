/*
 * The error view model's loaded data: the failure plus two flags.
 */
package dordevik.state

data class Payload(
    val error: Throwable,
    val disableLinkMoreAccounts: Boolean,
    val allowManualEntry: Boolean
)
