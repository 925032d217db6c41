package app.tournament

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchListBinding

// The view names the list screens read from SearchListBinding's shared fields.

// Search list (variant 0): the list, the "no results" text and the search field.
val SearchListBinding.listView: RecyclerView get() = contentView as RecyclerView
val SearchListBinding.searchPlaceholder: TextView get() = titleText
val SearchListBinding.searchView: View get() = secondaryView

// Tabbed list (variant 1), whose views come in name order: recyclerView, swipeLayout, tabOne,
// tabThree, tabTwo, topTabBarControl.
val SearchListBinding.tabOne: View get() = emptyView
val SearchListBinding.tabThree: View get() = titleText
val SearchListBinding.tabTwo: View get() = progressView

// The explore tab listener's title, filter bar and second tab.
val SearchListBinding.titleView: TextView get() = titleText
val SearchListBinding.filterBar: View get() = secondaryView
val SearchListBinding.tabTwoButton: View get() = progressView
