package app.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult as postResult
import androidx.fragment.app.setFragmentResultListener as listenForResult

/**
 * Fragment results under the names the screens call, handed to fragment-ktx. Listeners may be the
 * app's two-argument callbacks, whose result is ignored.
 */
object FragmentResultBus {
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) = fragment.postResult(requestKey, result)

    @JvmStatic
    fun sendResult(fragment: Fragment, requestKey: String, result: Bundle) = fragment.postResult(requestKey, result)

    @JvmStatic
    fun setFragmentResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) =
        fragment.listenForResult(requestKey) { key, bundle -> listener(key, bundle) }

    @JvmStatic
    fun register(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) =
        fragment.listenForResult(requestKey) { key, bundle -> listener(key, bundle) }
}
