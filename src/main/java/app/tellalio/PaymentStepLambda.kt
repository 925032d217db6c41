/*
 * Holds one captured set of arguments and, on each invoke, passes them with the given composer to
 * I_2.h, I_2.j or f5.d_2.h. Each public constructor fixes variant to 0, 2 or 1 and takes its
 * parameters in the order of its target call. The private constructor stores them as Any or
 * FunctionReferenceImpl fields. invoke casts those fields back, so the constructor used and the
 * variant must match. Any variant other than 0 or 1 reaches f5.d_2.h.
 */
package app.tellalio

import G.E_2
import I9.I_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.FunctionReferenceImpl

// Recomposes one of three composables with the captured arguments; [variant] selects which one.
class PaymentStepLambda private constructor(
    val variant: Int,
    val listState: E_2,
    val primaryState: ha.e_2,
    val secondary: Any,
    val firstText: String,
    val secondText: String,
    val callback: FunctionReferenceImpl,
    val content: Any,
    val primaryAction: Any,
    val secondaryAction: Any,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Variant 0. The parameter order matches I_2.h.
     */
    constructor(
        listState: E_2,
        primaryState: ha.e_2,
        secondary: ha.e_2,
        firstText: String,
        secondText: String,
        callback: Ac.g_2,
        content: K0.p_2,
        primaryAction: F6.c_2,
        secondaryAction: F6.c_2,
        changed: Int
    ) : this(
        0, listState, primaryState, secondary, firstText, secondText,
        callback, content, primaryAction, secondaryAction, changed
    )

    /**
     * Variant 2, which the else branch sends to f5.d_2.h. firstText comes before secondary and
     * secondText comes last, matching that call.
     */
    constructor(
        listState: E_2,
        primaryState: ha.e_2,
        firstText: String,
        secondary: ha.e_2,
        callback: Ac.g_2,
        content: L9.c_2,
        primaryAction: F9.i_2,
        secondaryAction: L9.c_2,
        secondText: String,
        changed: Int
    ) : this(
        2, listState, primaryState, secondary, firstText, secondText,
        callback, content, primaryAction, secondaryAction, changed
    )

    /**
     * Variant 1, for I_2.j. Here secondary is a ContentOptions instead of an ha.e_2, and the order
     * matches I_2.j.
     */
    constructor(
        listState: E_2,
        firstText: String,
        secondText: String,
        callback: Ac.g_2,
        primaryState: ha.e_2,
        content: K0.p_2,
        secondary: ContentOptions,
        primaryAction: F6.c_2,
        secondaryAction: F6.c_2,
        changed: Int
    ) : this(
        1, listState, primaryState, secondary, firstText, secondText,
        callback, content, primaryAction, secondaryAction, changed
    )

    /**
     * The incoming flags are ignored. The stored changed value with bit 1 set goes through
     * Y.d_2.I, so for example changed 6 becomes 7 before that call.
     */
    override fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = Y.d_2.I(changed or 1)
        when (variant) {
            0 -> I_2.h(
                listState,
                primaryState,
                secondary as ha.e_2,
                firstText,
                secondText,
                callback as Ac.g_2,
                content as K0.p_2,
                primaryAction as F6.c_2,
                secondaryAction as F6.c_2,
                composer,
                updatedFlags
            )

            1 -> I_2.j(
                listState,
                firstText,
                secondText,
                callback as Ac.g_2,
                primaryState,
                content as K0.p_2,
                secondary as ContentOptions,
                primaryAction as F6.c_2,
                secondaryAction as F6.c_2,
                composer,
                updatedFlags
            )

            else -> f5.d_2.h(
                listState,
                primaryState,
                firstText,
                secondary as ha.e_2,
                callback as Ac.g_2,
                content as L9.c_2,
                primaryAction as F9.i_2,
                secondaryAction as L9.c_2,
                secondText,
                composer,
                updatedFlags
            )
        }
    }

}
