// Stand-in for the obfuscated Material TextFieldDefaults: a is the defaults object; i and h give
// the content padding without and with a label.
@file:OptIn(ExperimentalMaterialApi::class)

package R

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults

object n2_2 {
    @JvmField val a: TextFieldDefaults = TextFieldDefaults

    @JvmStatic fun i(defaults: TextFieldDefaults): PaddingValues = defaults.textFieldWithoutLabelPadding()

    @JvmStatic fun h(defaults: TextFieldDefaults): PaddingValues = defaults.textFieldWithLabelPadding()
}
