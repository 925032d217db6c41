/*
 * Encodes the argument string with zxing into a bit matrix requested at 512 by 512, turns each set
 * module into a black pixel and each clear one into a white pixel, and returns a plain ImageView
 * holding that bitmap.
 */
package app.qr

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.tournament.BaseMenuFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Shows the link passed under "BV_QRURL" (the profile link) as a QR code (zxing draws it). */
class QrCodeFragment : BaseMenuFragment() {
    override fun actionBarTitle(): String = "QR Code"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val link = arguments?.getString("BV_QRURL") ?: ""
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 512, 512)
        // Pixels are row-major: index i is column i % width and row i / width, so with width 512,
        // index 1030 is column 6 of row 2.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        return ImageView(inflater.context).apply {
            setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
            contentDescription = link
        }
    }
}
