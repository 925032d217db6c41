// Stand-in for Stripe's edit button label: the label text in the given color, size and typeface.
package app.buttons

import android.graphics.Typeface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

@Composable
fun EditButtonLabel(labelResId: Int, color: Color, fontSize: TextUnit, typeface: Typeface) {
    Text(stringResource(labelResId), color = color, fontSize = fontSize, fontFamily = FontFamily(typeface))
}
