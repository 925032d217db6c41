package app.qr

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.tournament.BaseMenuFragment

/**
 * Shows the link passed under "BV_QRURL" (the profile link). The build carries no QR encoder, so
 * the link is shown as selectable text.
 */
class QrCodeFragment : BaseMenuFragment() {
    override fun actionBarTitle(): String = "QR Code"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            text = arguments?.getString("BV_QRURL")
            gravity = Gravity.CENTER
            setTextIsSelectable(true)
        }
}
