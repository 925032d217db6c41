// Stands in for the renamed block a focused text field launches: it brings the field into view
// through its BringIntoViewRequester.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package za

import androidx.compose.foundation.relocation.BringIntoViewRequester

class B_2(private val requester: BringIntoViewRequester, private val completion: Any?) : suspend (wd.M_2) -> Unit {
    override suspend fun invoke(scope: wd.M_2) {
        requester.bringIntoView()
    }
}
