// Stands in for the renamed downloadable-font request: the served FontRequest.
package fonts

typealias FontQuery = androidx.core.provider.FontRequest
