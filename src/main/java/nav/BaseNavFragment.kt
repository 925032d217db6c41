package nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.forms.MenuAction
import app.tournament.BaseMenuFragment

/**
 * A screen drawn by a composable (Content). The content reports its title (updateTitle) and its
 * menu entries (configureNavBar), which replace the screen's menu.
 */
abstract class BaseNavFragment : BaseMenuFragment() {
    abstract fun getTitle(): String?

    @Composable
    abstract fun Content(index: Int)

    override fun actionBarTitle(): String? = getTitle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return ComposeView(inflater.context).apply { setContent { Content(0) } }
    }

    /** The content's last menu entries; each new options menu (as after Back to this screen) gets them again. */
    private var navActions: List<MenuAction> = emptyList()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        for (action in navActions) addToCurrentMenu(action.label, action.action)
    }

    fun configureNavBar(actions: List<MenuAction>) {
        navActions = actions
        clearMenu()
        for (action in actions) addToCurrentMenu(action.label, action.action)
    }

    fun updateTitle(title: String) = setActionBarTitle(title)
}
