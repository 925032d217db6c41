/*
 * Builds one of several values on demand, chosen by caseIndex, so that one class can serve as the
 * initializer for several of the owner's properties. Case 0 creates a LessonPresenter, case 2 a
 * ThemeColors, and case 3 inflates the slider layout into a ProgressBinding. Case 1 and every
 * other index do not inflate anything: they read owner.binding.value, cast it to ProgressBinding
 * and return its indicator or its stub.
 */
package app.checkout

import android.view.ViewGroup
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import bindings.ProgressBinding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.kg.torvevik.R
import app.views.ViewLookup

// Lazy initializers for the owner: its presenter, theme colors and view binding,
// plus views read from that binding.
class LazyPropertyInitializer(
    private val owner: LessonViewHolder,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                LessonPresenter(owner)
            }
            1 -> {
                (owner.binding.value as ProgressBinding).indicator
            }
            2 -> {
                ThemeColors(owner)
            }
            3 -> {
                // No parent is passed and attachToRoot is false, so the returned view is the
                // layout's own root, which must be a RelativeLayout for the cast below.
                val root = owner.layoutInflater.inflate(
                    R.layout.loading_view_holder_slider,
                    null as ViewGroup?,
                    false,
                )
                // Id of the first required view that could not be found.
                var missingId = R.id.linear_indicator
                // Each lookup runs only if the previous one found its view, and missingId is moved
                // forward just before each lookup. If the indicator and toolbar are found but the
                // stub is null, missingId ends as R.id.stub_import.
                val indicator = ViewLookup.findChildViewById(root, R.id.linear_indicator) as LinearProgressIndicator?
                if (indicator != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewLookup.findChildViewById(root, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.stub_import
                        val stub = ViewLookup.findChildViewById(root, R.id.stub_import) as ViewStub?
                        if (stub != null) {
                            return ProgressBinding(
                                root as RelativeLayout,
                                indicator,
                                toolbar,
                                stub,
                            )
                        }
                    }
                }
                // The resource name of the first view that was not found goes into the exception
                // message.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                (owner.binding.value as ProgressBinding).stub
            }
        }
    }
}
