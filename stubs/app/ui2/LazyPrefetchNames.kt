// Stands in for the renamed Compose lazy-layout prefetch pieces the shared callback (kind 0, the
// lazy layout's prefetch effect) uses: the served item content factory, prefetch scheduler and
// prefetch state, the state's handle provider (an internal member, reached by reflection) and the
// effect's dispose result, which takes the provider off the state again.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.runtime.DisposableEffectResult

internal typealias ItemContentFactory = LazyLayoutItemContentFactory
internal typealias PrefetchScheduler = androidx.compose.foundation.lazy.layout.PrefetchScheduler
internal typealias PrefetchState = LazyLayoutPrefetchState

internal var LazyLayoutPrefetchState.handleProvider: PrefetchHandleProvider?
    get() = LazyLayoutPrefetchState::class.java.getMethod("getPrefetchHandleProvider\$foundation_release")
        .invoke(this) as PrefetchHandleProvider?
    set(value) {
        LazyLayoutPrefetchState::class.java
            .getMethod("setPrefetchHandleProvider\$foundation_release", PrefetchHandleProvider::class.java)
            .invoke(this, value)
    }

/** Kind 1: disposing the prefetch effect removes the handle provider from [state]. */
internal class PrefetchDisposeResult(private val state: LazyLayoutPrefetchState, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 1) {
            state.handleProvider = null
        }
    }
}
