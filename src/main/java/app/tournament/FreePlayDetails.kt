package app.tournament

import java.io.Serializable

/**
 * The details of a public event sent back under "BV_FPD" with the "pubDetailsDialog" result: the
 * event picture (base64), title, details text and organization.
 */
class FreePlayDetails(
    val eventImageBase64: String?,
    val title: String?,
    val details: String?,
    val organization: String?
) : Serializable
