// Stand-in for the renamed bank-account (Financial Connections) sheet theme: wrap hands the content
// on to the served FinancialConnectionsTheme, called in its compiled form (content, composer,
// changed flags).
package theme

import androidx.compose.runtime.Composer

object SheetTheme {
    private val theme by lazy {
        Class.forName("com.stripe.android.financialconnections.ui.theme.ThemeKt").getMethod(
            "FinancialConnectionsTheme", Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType,
        )
    }

    @JvmStatic fun wrap(content: Function2<*, *, *>, composer: Any?, changed: Int) {
        theme.invoke(null, content, composer, changed)
    }
}
