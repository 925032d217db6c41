/*
 * One class acts as two shared filter functions chosen by kind: kind 0 tests whether a FormState
 * is enabled, and any other kind hands a screen's config, together with the kind-0 filter, to
 * BundleUtils.mapState.
 */
package app.checkout2

import util.BundleUtils
import app.badge.FormState
import app.payment.ui.ScreenState

class ScreenFilterLambda private constructor(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null state yields false.
            val state = p1 as FormState?
            state?.isEnabled == true
        }
        // Applies [enabledFilter] to the screen's state flow
        else -> BundleUtils.mapState(enabledFilter, (p1 as ScreenState).config)
    }

    companion object {
        @JvmField
        val enabledFilter: ScreenFilterLambda = ScreenFilterLambda(0)

        @JvmField
        val screenFilter: ScreenFilterLambda = ScreenFilterLambda(1)
    }
}
