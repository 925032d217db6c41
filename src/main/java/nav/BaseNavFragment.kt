package nav

import android.os.Bundle
import android.view.LayoutInflater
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

    fun configureNavBar(actions: List<MenuAction>) {
        clearMenu()
        for (action in actions) addToCurrentMenu(action.label, action.action)
    }

    fun updateTitle(title: String) = setActionBarTitle(title)
}
