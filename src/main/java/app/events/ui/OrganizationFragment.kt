/*
 * Hosts the document-path screen inside a navigation fragment, taking the document path from its
 * arguments at creation. It routes the screen's callbacks: a pushed menu fragment goes onto the
 * navigation activity, a dialog is shown on the parent fragment manager, an intent is started, and
 * the back and retry callbacks rerun nav-bar setup and the title update. Each resume re-adds the
 * stored menu entries.
 */
package app.events.ui

import androidx.compose.runtime.Composable
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.tournament.BaseMenuFragment
import app.forms.DocumentPathScreen
import app.tournament.NavBarItem
import app.tournament.NavigationActivity
import nav.BaseNavFragment

class OrganizationFragment : BaseNavFragment() {
    lateinit var docPath : String
    override fun getTitle(): String? {
        return null
    }

    @Composable
    override fun Content(index: Int) {
        DocumentPathScreen(
            docPath,
            onOpenFirst = { fragmentToPush -> (activity as? NavigationActivity)?.pushFragment(fragmentToPush as BaseMenuFragment) },
            onOpenSecond = { dlog -> (dlog as DialogFragment).show(this@OrganizationFragment.parentFragmentManager, "org_show_dlog") },
            onOpenThird = {
                (it as Intent?)?.let {
                    startActivity(it)
                }
            },
            onBack = ::configureNavBar,
            onRetry = ::updateTitle
        )
    }

    // Menu entries re-added to the current menu each time the fragment resumes.
    private val navEntries = mutableListOf<NavBarItem>()

    override fun onResume() {
        super.onResume()
        navEntries.forEach {
            addToCurrentMenu(it.title, it.action::invoke)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is set in onCreate so that the lateinit path is assigned before Content composes and
        // reads it.
        docPath = arguments?.getString("BV_ORGDOCPATH") ?: ""
    }
}
