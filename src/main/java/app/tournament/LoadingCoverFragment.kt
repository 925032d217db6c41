/*
 * Dialog base that toggles a loading cover and an error cover inside its layout and reports its
 * state through setBusy, which subclasses can override. The three views are bound in
 * onViewCreated, so the show and hide methods need the view to exist before they are called. While
 * the loading cover shows, a tap outside the dialog does not cancel it; hiding the cover allows
 * that again.
 */
package app.tournament

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.kg.torvevik.R

open class LoadingCoverFragment: DialogFragment() {

    lateinit var loadingCoverView: ConstraintLayout
    lateinit var errorMsgCoverView: ConstraintLayout
    lateinit var errorLabel: TextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    open fun setBusy(busy: Boolean) {

    }

    fun hideLoading() {
        loadingCoverView.isInvisible = true
        dialog?.setCanceledOnTouchOutside(true)
        setBusy(false)
    }

    fun hideError() {
        errorMsgCoverView.isGone = true
        hideLoading()
    }

    /**
     * hideLoading reports busy false first, then busy true is reported, so subclasses see the
     * error state as busy.
     */
    open fun showError(msg: String) {
        hideLoading()
        errorMsgCoverView.isVisible = true
        errorLabel.text = msg
        setBusy(true)
    }

    fun showLoading() {
        loadingCoverView.isVisible = true
        dialog?.setCanceledOnTouchOutside(false)
        setBusy(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingCoverView = view.findViewById(R.id.loadingCoverView)
        errorMsgCoverView = view.findViewById(R.id.errorMsgCoverView)
        errorLabel = view.findViewById(R.id.errorLabel)
    }
}
