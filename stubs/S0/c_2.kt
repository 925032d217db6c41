// Stand-in for the obfuscated Compose AnnotatedString.Builder: b appends a text, d builds it.
package S0

import androidx.compose.ui.text.AnnotatedString

class c_2 {
    private val builder = AnnotatedString.Builder()

    fun b(text: f_2?) {
        if (text != null) builder.append(text.text)
    }

    fun d(): f_2 = f_2(builder.toAnnotatedString())
}
