// Stand-in for the payment sheet's heading text (a renderer): the text in the h4 style.
package app.ui.title

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun AboutTitle(text: String) {
    Text(text = text, style = MaterialTheme.typography.h4)
}
