// Stands in for the view binding of Stripe's activity base layout (loading_view_holder_slider): a
// RelativeLayout root with the linear progress indicator, the toolbar and the stub the activity's
// content is inflated into.
package bindings

import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.progressindicator.LinearProgressIndicator

class ProgressBinding(
    @JvmField val rootLayout: RelativeLayout,
    @JvmField val indicator: LinearProgressIndicator,
    @JvmField val toolbar: Toolbar,
    @JvmField val stub: ViewStub,
) : I2.a_2 {
    override fun a(): View = rootLayout
}
