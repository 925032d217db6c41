// Stand-in for the obfuscated Compose BringIntoViewRequester: the served type.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package J

typealias c_2 = androidx.compose.foundation.relocation.BringIntoViewRequester
