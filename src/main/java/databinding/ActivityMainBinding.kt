/*
 * Holds the root of the activity_main layout and four views found in it by id. inflate builds the
 * view tree and hands it to bind, which looks each view up once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kg.torvevik.R

/** View references for MainActivity's activity_main layout. */
class ActivityMainBinding private constructor(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val dlocBackdrop: View,
    val dlocFragment: FragmentContainerView,
    val navView: BottomNavigationView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityMainBinding {
            // Inflating with attach false makes inflate return the layout's own root rather than
            // parent, while parent still supplies layout params.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a ConstraintLayout fails the cast, and any id missing from it makes
         * requireViewById throw.
         */
        @JvmStatic
        fun bind(root: View): ActivityMainBinding = ActivityMainBinding(
            root as ConstraintLayout,
            root.requireViewById<ConstraintLayout>(R.id.container),
            root.requireViewById<View>(R.id.dloc_backdrop),
            root.requireViewById<FragmentContainerView>(R.id.dloc_fragment),
            root.requireViewById<BottomNavigationView>(R.id.nav_view)
        )
    }
}
