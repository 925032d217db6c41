// Stand-in for the obfuscated Stripe primary-button colors as the button's appearance setup reads
// them: d the background and e the content color once the payment finished (packed colors).
package Qb

import androidx.compose.ui.graphics.Color

class a_2(
    @JvmField val d: Long = Color(0xFF24B47E).value.toLong(),
    @JvmField val e: Long = Color.White.value.toLong(),
)
