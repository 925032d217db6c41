/*
 * Packs a value and an Int into a two-argument callback whose kind selects what happens when it is
 * invoked. Kinds 0 and 1 render one item of a lazy list or a pager, using the Int as the global
 * item index. Kind 27 records one result of a batch load and refreshes the list row it belongs to.
 * Each other kind casts value to a state or screen object and renders it with the composer from
 * the first argument and flags built from the Int. Callers must pair each kind with a value of the
 * type its branch casts to, or the cast throws.
 */
package app.compose.widgets

import alerts.Alerts
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import badges.Badges
import banners.AlertState
import banners.BannerState
import banners.NoticeState
import cards.Cards
import detail.DetailState
import detailscreen.DetailScreen
import dialogdata.DialogState
import dialogs.DialogHost
import dialogs.Dialogs
import entries.EntryState
import errors.Errors
import footer.FooterState
import form.FormState
import handlers.HandlerState
import headerdata.HeaderState
import headers.Headers
import history.HistoryState
import homescreen.HomeScreen
import listmodel.ListItem
import lists.Lists
import lists.Pickers
import listscreen.ItemListFragment
import loading.BatchLoader
import loading.LoaderTask
import notices.Notices
import overview.OverviewState
import pager.PageInterval
import pager.PageItemProvider
import pager.PageScope
import panels.Panels
import picking.PickerState
import profile.ProfileState
import results.ResultState
import rows.RowItem
import rows.RowModel
import rows.Rows
import runtime.ChangedFlags
import runtime.*
import sections.Sections
import summary.SummaryState
import toolbar.BottomBar
import toolbar.TopBar
import values.ValueViews
import widgets.Widgets
import wrappers.WrappedValue

/**
 * additionalCombinedChangedFlags is read as an item index by kinds 0 and 1, as a batch generation
 * by kind 27, and as a flag word by the rest.
 */
class ComposableCallbacks(
    value: Any?,
    additionalCombinedChangedFlags: Int,
    kind: Int,
) : (Any?, Any?) -> Unit {

    val kind = kind

    val value = value

    val additionalCombinedChangedFlags = additionalCombinedChangedFlags

    override fun invoke(first: Any?, second: Any?) {
        // Built on every call from additionalCombinedChangedFlags with the low bit set; kinds 2 to
        // 26 and 28 upward pass it on.
        val logAndExit1 = ChangedFlags.updateChangedFlags(additionalCombinedChangedFlags or 1)

        when (kind) {
            0 -> {
                val composer = first as Composer?
                if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val provider = value as ItemProvider
                    val intervals = provider.pageProvider.intervals
                    val index = additionalCombinedChangedFlags
                    // Finds the interval holding the global index and rebases the index: with
                    // intervals starting at 0 and 3, index 4 falls in the second interval and
                    // gives local index 1.
                    val interval = intervals.intervalAt(index)
                    val localIndex = index - interval.startIndex
                    val item = (interval.value as ListInterval).item
                    // The item lambda gets the provider's content scope and a changed word of 0.
                    item.invoke(provider.content, localIndex, composer, 0)
                }
            }
            1 -> {
                val composer = first as Composer?
                if (((second as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same lookup as kind 0, but over the pager's interval content, and the page
                    // lambda receives PageScope.INSTANCE as its scope.
                    val intervals = (value as PageItemProvider).intervalContent.intervals
                    val index = additionalCombinedChangedFlags
                    val interval = intervals.intervalAt(index)
                    val localIndex = index - interval.startIndex
                    val pageInterval = interval.value as PageInterval
                    pageInterval.item.invoke(PageScope.INSTANCE, localIndex, composer, 0)
                }
            }
            // Kinds 2 through 26 each cast value to one state type and pass it, the composer and
            // logAndExit1 to one rendering function; a value of the wrong type throws
            // ClassCastException.
            2 -> Panels.summaryPanel(
                value as SummaryState,
                first as Composer?,
                logAndExit1,
            )
            3 -> android.support.v4.media.session.a_2.d(
                value as HandlerState,
                first as Composer?,
                logAndExit1,
            )
            4 -> Sections.overviewSection(
                value as OverviewState,
                first as Composer?,
                logAndExit1,
            )
            5 -> Cards.profileCard(
                value as ProfileState,
                first as Composer?,
                logAndExit1,
            )
            // Member-call kinds such as this one take the flags before the composer.
            6 -> (value as ComposeView).a(
                logAndExit1,
                first as Composer?,
            )
            7 -> Headers.header(
                value as HeaderState,
                first as Composer?,
                logAndExit1,
            )
            8 -> Widgets.statusBanner(
                value as BannerState,
                first as Composer?,
                logAndExit1,
            )
            9 -> Notices.notice(
                value as NoticeState,
                first as Composer?,
                logAndExit1,
            )
            10 -> Alerts.alert(
                value as AlertState,
                first as Composer?,
                logAndExit1,
            )
            11 -> Dialogs.dialog(
                value as DialogState,
                first as Composer?,
                logAndExit1,
            )
            12 -> (value as DialogHost).content(
                logAndExit1,
                first as Composer?,
            )
            13 -> Errors.errorContent(
                value as Throwable,
                first as Composer?,
                logAndExit1,
            )
            14 -> Widgets.formContent(value as FormState, first as Composer?, logAndExit1)
            15 -> Badges.badge(value as Int, first as Composer?, logAndExit1)
            16 -> Panels.detailPanel(
                value as DetailState,
                first as Composer?,
                logAndExit1,
            )
            17 -> Sections.historySection(
                value as HistoryState,
                first as Composer?,
                logAndExit1,
            )
            18 -> Rows.primaryRow(value as RowModel, first as Composer?, logAndExit1)
            19 -> Rows.secondaryRow(value as RowItem, first as Composer?, logAndExit1)
            20 -> Rows.footerRow(value as FooterState, first as Composer?, logAndExit1)
            21 -> (value as TopBar).content(
                logAndExit1,
                first as Composer?,
            )
            22 -> (value as BottomBar).content(
                logAndExit1,
                first as Composer?,
            )
            23 -> Lists.entryList(value as EntryState, first as Composer?, logAndExit1)
            24 -> Lists.resultList(value as ResultState, first as Composer?, logAndExit1)
            25 -> ValueViews.valueView(value as WrappedValue, first as Composer?, logAndExit1)
            26 -> Pickers.picker(value as PickerState, first as Composer?, logAndExit1)
            27 -> {
                // Kind 27: first is the id the result belongs to, second is the result itself, and
                // additionalCombinedChangedFlags is the loader generation this callback holds.
                val uniqueId = first as String
                val loader = value as BatchLoader

                // Results of an older batch are ignored
                if (loader.generation == additionalCombinedChangedFlags) {
                    // The result is stored by id, appended to loaded and counted off pending
                    // before any UI refresh below.
                    loader.results.put(uniqueId, second)

                    loader.loaded.add(second)
                    loader.pending--

                    if (loader.attached) {
                        // While attached, only the one row whose item id string equals uniqueId is
                        // refreshed.
                        val fragment = loader.fragment
                        if (fragment != null && fragment.rootView != null) {
                            val iterator = (fragment.items() as ArrayList<*>).iterator()
                            var index = 0
                            while (iterator.hasNext()) {
                                // index stays equal to the position of the current item, so
                                // notifyItemChanged targets the matched row; the loop stops at the
                                // first match and refreshes nothing if no item matches or the
                                // adapter is null.
                                val next = index + 1
                                if ((iterator.next() as ListItem).id.toString() == uniqueId) {
                                    val adapter = fragment.listView().adapter
                                    if (adapter != null) {
                                        adapter.notifyItemChanged(index)
                                    }
                                    break
                                }
                                index = next
                            }
                        }
                    } else if (!loader.refreshScheduled) {
                        // When not attached, one refresh is posted to the main looper 100 ms
                        // later; while refreshScheduled is set, further results post no more.
                        loader.refreshScheduled = true
                        Handler(Looper.getMainLooper()).postDelayed(LoaderTask(loader, 1), 100L)
                    }

                    // Once pending reaches exactly zero, LoaderTask kind 2 is posted to the main
                    // looper.
                    if (loader.pending == 0) {
                        Handler(Looper.getMainLooper()).post(LoaderTask(loader, 2))
                    }
                }
            }
            28 -> {
                val screen = value as HomeScreen
                // Kind 28 renders the home screen; any kind not matched above, including 29 and
                // higher or a negative one, falls to the detail screen below.
                screen.ScreenContent(
                    logAndExit1,
                    first as Composer?,
                )
            }
            else -> {
                val screen = value as DetailScreen
                screen.ScreenContent(
                    logAndExit1,
                    first as Composer?,
                )
            }
        }
    }

}
