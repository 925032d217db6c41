// Stand-in for obfuscated Compose bring-into-view helpers: a = Modifier.bringIntoViewRequester.
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.compose.foundation.relocation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier

object a_2 {
    /**
     * The requester must be a BringIntoViewRequester; null or any other type makes the cast throw.
     */
    @JvmStatic
    fun a(modifier: Modifier, requester: Any?): Modifier = modifier.bringIntoViewRequester(requester as BringIntoViewRequester)
}
