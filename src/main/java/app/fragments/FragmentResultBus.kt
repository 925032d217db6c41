package app.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult as postResult
import androidx.fragment.app.setFragmentResultListener as listenForResult

/** Fragment results under the names the screens call, handed to fragment-ktx. */
object FragmentResultBus {
    @JvmStatic
    fun setFragmentResult(fragment: Fragment, requestKey: String, result: Bundle) = fragment.postResult(requestKey, result)

    @JvmStatic
    fun sendResult(fragment: Fragment, requestKey: String, result: Bundle) = fragment.postResult(requestKey, result)

    @JvmStatic
    fun setFragmentResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.listenForResult(requestKey, listener)

    @JvmStatic
    fun register(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Unit) =
        fragment.listenForResult(requestKey, listener)
}
