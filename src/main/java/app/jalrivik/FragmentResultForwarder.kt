/*
 * Adapts a two-argument action to a fragment result listener, so each result's request key and
 * bundle go unchanged to the action whatever id was given.
 */
package app.jalrivik

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.checkout.ActionHandlerLambda

class FragmentResultForwarder(private val action: ActionHandlerLambda, private val id: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (id) {
            0 -> {
                action.invoke(requestKey, result)
            }
            else -> {
                action.invoke(requestKey, result)
            }
        }
    }
}
