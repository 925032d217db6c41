/*
 * Adapts a list state and its interval content to LazyItemProvider: count, content types and
 * composed items resolve a global index through pageProvider's intervals, while
 * randomActivityTransactionId answers key lookups first. Item composes one entry inside a restart
 * group and skips it when index, key and provider are all unchanged. Otherwise it hands the entry,
 * rendered by ComposableCallbacks kind 0, to PinnableItems.pinnableItem with items.pinnedItems. On
 * restart, ComposableLambda kind 0 calls Item again.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.compose.widgets

import androidx.compose.runtime.Composer
import composition.ComposableBlocks
import indexing.IndexedIntervals
import layout.LazyItemProvider
import layout.PinnableItems
import runtime.*

class ItemProvider(
    items: ListState,
    pageProvider: ListIntervalContent,
    content: ItemScope,
    randomActivityTransactionId: IndexedIntervals,
) : LazyItemProvider {

    val items = items

    val pageProvider = pageProvider

    val content = content

    val randomActivityTransactionId = randomActivityTransactionId

    override fun indexOf(key: Any?): Int {
        return randomActivityTransactionId.indexOf(key)
    }

    override fun getCount(): Int {
        return pageProvider.currentIntervals().size
    }

    override fun getKey(index: Int): Any {
        // A key from randomActivityTransactionId wins; pageProvider.getKey is only asked when that
        // key is null.
        return randomActivityTransactionId.keyAt(index) ?: pageProvider.getKey(index)
    }

    override fun getContentType(index: Int): Any? {
        val interval = pageProvider.intervals.intervalAt(index)

        // The content type is asked with the index local to its interval.
        return interval.value.contentType().invoke(
            index - interval.startIndex,
        )
    }

    override fun Item(
        index: Int,
        key: Any?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl

        composerImpl.startRestartGroup(-462424778)

        var flags: Int
        // Each argument owns a flag field, and a field whose bits are still 0 is filled by asking
        // the composer: index sets 4 if changed, else 2; key sets 32 or 16; the provider sets 256
        // or 128.
        if ((changed and 6) == 0) {
            val changedBits = if (composerImpl.changed(index)) 4 else 2
            flags = changedBits or changed
        } else {
            flags = changed
        }

        if ((changed and 48) == 0) {
            val changedBits = if (composerImpl.changedInstance(key)) 32 else 16
            flags = flags or changedBits
        }

        if ((changed and 384) == 0) {
            val changedBits = if (composerImpl.changed(this)) 256 else 128
            flags = flags or changedBits
        }

        // 147 masks the three unchanged bits plus the low bit. With nothing changed, flags is
        // 2|16|128 = 146 and the item may skip. A changed index gives 148, and 148 and 147 = 144,
        // so the item recomposes.
        if ((flags and 147) == 146 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            // Flags are remapped to pinnableItem's argument order: key bits shift down by 3 into
            // the first field, index bits shift up by 3 into the second, and 0xc00 is added. Flags
            // 148 gives 2 or 32 or 3072 = 3106.
            PinnableItems.pinnableItem(
                key,
                index,
                items.pinnedItems,
                ComposableBlocks.composableLambda(
                    -824725566,
                    composerImpl,
                    ComposableCallbacks(this, index, 0),
                ),
                composerImpl,
                ((flags shr 3) and 14) or 0xc00 or ((flags shl 3) and 112),
            )
        }

        val updateScope = composerImpl.endRestartGroup()
        if (updateScope != null) {
            // The restart block replays Item with the original changed word, to which
            // ComposableLambda adds the low bit.
            updateScope.block = ComposableLambda(this, index, key, changed, 0)
        }

    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is ItemProvider) {
            return false
        }

        // Equality and hash use only pageProvider, so items, content and
        // randomActivityTransactionId do not affect them.
        return pageProvider == other.pageProvider
    }

    override fun hashCode(): Int {
        return pageProvider.hashCode()
    }

}
