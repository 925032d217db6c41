/*
 * Runs one of 23 behaviours chosen by getClassName, so a single three-argument callback class can
 * serve as many different Composer-driven bodies, modifier factories, measure callbacks and plain
 * builders, each reading its captured value from setName. Cases 0 to 21 are fixed, and every other
 * value, including negatives, falls to the last branch. The branches share only the values read at
 * the top of invoke: the sentinel used to spot an empty slot, the modifier base and the constant
 * one. Case 9 builds a holder and wraps it in a new instance of this class with case 8, so those
 * two cases work as a pair.
 */
package app.ui

import accounts.Holder14
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import backstack.BackStackLambda
import brands.BrandLookup
import buttons.ButtonState
import app.tournament.CallbackLambda
import cardfields.CardState
import checkout.CardHolder
import checkout.CheckoutHolder
import checkout.CheckoutLambda
import checkout.CheckoutViewModel
import content.ContentBox
import dimens.RowDimens
import errors.ComposeCallback
import errorviews.ComposeError
import fields.BrandDropdown
import fields.DropdownItem
import fields.ListSelection
import app.compose2.ProgressItem
import app.payments.actions.DispatchLambda
import flow.FlowState
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import linking.LinkingState
import model.CardBrand
import model.GooglePayPaymentSelection
import model.PaymentDetails
import networking.NetworkingState
import notice.Holder10
import notice.NoticeLambdas
import paymentsheet.OptionsStateFactory
import paymentsheet.ProcessingState
import screens.ScreenViews
import sections.SectionViews
import success.Data13
import success.Holder13
import app.handlers.ImageUrlModel
import theme.ThemeLocals
import theme.ThemeTypography
import wallet.WalletButtonType
import wallet.WalletSelection
import walletui.WalletUi
import app.link.ui.LinkPaymentUiKt
import widgets.Painters
import Y.*

/**
 * Three-argument lambda whose body is selected by [getClassName]; [setName] is the captured value.
 */
class ComposeSwitchLambda(val setName: Any?, val getClassName: Int) : Lambda<Any?>(3),
    Function3<Any?, Any?, Any?, Any?> {

    // Each branch casts the three arguments to the types it expects, so a caller that passes other
    // types for a given getClassName fails with ClassCastException. Most Composer branches return
    // Unit, and the modifier and builder branches return the object they build.
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        // Used only by case 7. It stays null unless a single brand or a non-Unknown chosen brand
        // supplies a preselected item, and null later means the Unknown item is used instead.
        var dropdownItem: DropdownItem? = null
        // This object is compared by identity (===) with each value returned by G(). A match means
        // nothing is stored yet, so the branch must build the value and hand it to b0.
        val composerSentinelsEmpty = Y.l.a
        // The base that every modifier built in cases 4, 6, 9, 10 and 20 starts from. The incoming
        // Modifier arguments are not chained onto.
        val modifierCompanion = k0.l.a
        // Used as the single-choice flag in case 7 and as the synthesis fallback in case 9.
        val one = 1

        // The selector is fixed at construction, so one instance always runs the same branch.
        return when (getClassName) {
            // The first and third arguments are cast but otherwise unused. Only field c of the
            // second argument reaches the captured value.
            0 -> {
                val snapshot = first as D0.w_2
                val change = second as D0.w_2
                val offset = (third as q0.c_2).a
                val position = change.c
                (setName as M.m0_2).b.c(position)
                Unit
            }

            // The third argument is converted but ignored. F.B_2 is rebuilt only when f reports a
            // changed function or the slot is empty. Otherwise the instance stored by b0 is
            // reused, so the same function keeps returning the same element.
            1 -> {
                val modifier = first as Modifier
                val composer = second as Y.p_2
                (third as Number).toInt()
                composer.R(-1608161351)
                val function1 = setName as (Any?) -> Any?
                val changed = composer.f(function1)
                var remembered = composer.G()
                if (changed || remembered === composerSentinelsEmpty) {
                    remembered = F.B_2(function1)
                    composer.b0(remembered)
                }
                val element = remembered as F.B_2
                composer.p(false)
                element
            }

            // Same slot pattern as case 1, keyed on the captured F.H_2 source instead of a
            // function.
            2 -> {
                val modifier = first as Modifier
                val composer2 = second as Y.p_2
                (third as Number).toInt()
                composer2.R(-1415685722)
                val source = setName as F.H_2
                val changed = composer2.f(source)
                var remembered = composer2.G()
                if (changed || remembered === composerSentinelsEmpty) {
                    remembered = F.L_2(source)
                    composer2.b0(remembered)
                }
                val element = remembered as F.L_2
                composer2.p(false)
                element
            }

            // The whole body is skipped, with only L() called, when flags masked with 81 equal 16
            // and x() is true. The same test guards cases 4, 5, 6, 10, 11, 13, 14, 15 and 20.
            3 -> {
                val buttonScope = first as F.h0_2
                val composer3 = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer3 as Y.p_2).x()) {
                    (composer3 as Y.p_2).L()
                } else {
                    // The set size selects the plural form of the quantity string. For example, an
                    // empty set asks for quantity 0 and a set of three asks for quantity 3.
                    val size = (setName as Set<*>).size
                    R.I2_2.b(
                        ScreenViews.resources(composer3).getQuantityString(2131820546, size),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer3, 0, 0, 131070
                    )
                }
                Unit
            }

            4 -> {
                val scope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // The text fills the full width because the fraction given is 1.0.
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    val flowState = setName as FlowState
                    // Only two mode ordinals are handled. Any enum constant with ordinal 2 or
                    // higher makes this branch throw NoWhenBranchMatchedException.
                    val ordinal = flowState.mode.ordinal
                    val stringRes: Int =
                        if (ordinal == 0) {
                            2131952096
                        } else if (ordinal == 1) {
                            2131952093
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    val stringResource = a.a_2.N(stringRes, composer)
                    val composer3 = composer as Y.p_2
                    // The typography lookup is bracketed by S and p(false), so the body style can
                    // be read without remembering anything.
                    composer3.S(1649734758)
                    val colorTheme = composer3.k(ThemeLocals.localTypography) as ThemeTypography
                    composer3.p(false)
                    R.I2_2.b(
                        stringResource, fillMaxWidth, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        colorTheme.bodyStyle, composer, 48, 0, 65532
                    )
                }
                Unit
            }

            // Shows the captured button state's label with all other text parameters left at their
            // defaults.
            5 -> {
                val scope = first as F.h0_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    R.I2_2.b(
                        (setName as ButtonState).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                Unit
            }

            6 -> {
                val scope = first as G.d_2
                val composer3 = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer3 as Y.p_2).x()) {
                    (composer3 as Y.p_2).L()
                } else {
                    // The section content sits between two F.c_2.b calls whose modifiers use 8 and
                    // 32 units, so the order of the three calls fixes the gap above and below it.
                    F.c_2.b(composer3, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 8.0f))
                    SectionViews.section(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f),
                        (setName as NetworkingState).content, composer3, 70
                    )
                    F.c_2.b(composer3, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 32.0f))
                }
                Unit
            }

            // Returns one of three shapes. Returns a BrandDropdown when brand choice is on and a
            // number has been typed. Otherwise returns a single ProgressItem when an account range
            // is known, or a ListSelection split from the brands matched to the number.
            7 -> {
                val number = first as String
                val o2List = second as List<*>
                val chosen = third as CardBrand
                val cardState = setName as CardState
                // An empty number always takes the else path, even when brand choice is enabled.
                if (cardState.brandChoiceEnabled && number.length > 0) {
                    val brandName = CardBrand.Unknown
                    val string = io.ktor.utils.io.internal.p_2.J(2131952208)
                    val destination = DropdownItem(brandName.code, string, brandName.icon)
                    // With exactly one candidate, that brand is preselected whatever chosen holds.
                    if (o2List.size == 1) {
                        val firstBrand = o2List[0] as CardBrand
                        dropdownItem = DropdownItem(
                            firstBrand.code,
                            io.ktor.utils.io.internal.p_2.Q(firstBrand.displayName),
                            firstBrand.icon
                        )
                    } else {
                        // With zero or several candidates, a chosen brand of Unknown leaves
                        // dropdownItem null, so the Unknown item built above becomes the
                        // selection.
                        when (chosen) {
                            CardBrand.Unknown -> {}
                            else -> {
                                val label = io.ktor.utils.io.internal.p_2.Q(chosen.displayName)
                                dropdownItem = DropdownItem(chosen.code, label, chosen.icon)
                            }
                        }
                    }
                    val items = o2List.map { element ->
                        val brand = element as CardBrand
                        DropdownItem(brand.code, io.ktor.utils.io.internal.p_2.Q(brand.displayName), brand.icon)
                    }
                    val title = io.ktor.utils.io.internal.p_2.J(2131952209)
                    val selected = dropdownItem ?: destination
                    // Two or more candidates give 0, which passes false. Zero or one candidate
                    // give one, which passes true. For example, a list of [Visa] yields true and
                    // [Visa, Mastercard] yields false.
                    val singleChoice = if (o2List.size >= 2) 0 else one
                    BrandDropdown(title, singleChoice != 0, selected, items)
                } else {
                    val selection = cardState.accountRangeSource
                    // current() is called twice, so the non-null check and the read both depend on
                    // it returning the same value.
                    if (selection.current() != null) {
                        val value = selection.current()!!
                        ProgressItem(value.brandInfo.brand.icon, false, null, 10)
                    } else {
                        // The first three matches go into the first list and the rest into the
                        // second. For example, five matching brands split into 3 and 2, and two
                        // brands split into 2 and an empty list.
                        val brands = BrandLookup.forNumber(number) as Iterable<CardBrand>
                        ListSelection(
                            brands.map { brand -> ProgressItem(brand.icon, false, null, 10) }.take(3),
                            brands.map { brand -> ProgressItem(brand.icon, false, null, 10) }.drop(3)
                        )
                    }
                }
            }

            // The captured Long packs two sizes: the high 32 bits and the low 32 bits. For
            // example, (120 shl 32) or 48 yields 120 and 48. Each half is coerced into the range
            // read from the incoming value, so 120 against a j..h range of 0 to 100 becomes 100.
            8 -> {
                val measureScope = first as H0.K_2
                val measurable = second as H0.H_2
                val listConstraints = (third as e1.a_2).a
                val focusedIconBound = (setName as M.M0_2).f
                val measure4 = measurable.a(
                    e1.a_2.a(
                        listConstraints,
                        (focusedIconBound shr 32).toInt().coerceIn(
                            e1.a_2.j(listConstraints),
                            e1.a_2.h(listConstraints)
                        ), 0,
                        (focusedIconBound and 0xffffffffL).toInt().coerceIn(
                            e1.a_2.i(listConstraints),
                            e1.a_2.g(listConstraints)
                        ), 0, 10
                    )
                )
                // The layout takes exactly the size the child measured at, with no alignment
                // lines, and hands placement to F.k_2.
                val layoutWidth = measure4.a
                measureScope.T(layoutWidth, measure4.b, emptyMap(), F.k_2(measure4, 7))
            }

            // The resolved style, the resolved font state, the holder and the case-8 lambda are
            // each kept in their own slot, in this order. Inserting or removing a G/b0 step would
            // misalign every later slot.
            9 -> {
                val modifier = first as Modifier
                val composer4 = second as Y.p_2
                (third as Number).toInt()
                composer4.R(1582736677)
                val density = composer4.k(K0.p0_2.f) as e1.b_2
                val localFontFamily = composer4.k(K0.p0_2.i) as X0.m_2
                val layoutDirection = composer4.k(K0.p0_2.l) as e1.k_2
                val style = setName as S0.L_2
                // The style is re-resolved only when the style or the layout direction changes
                // identity by f.
                val styleChanged = composer4.f(style) or composer4.f(layoutDirection)
                var rememberedStyle = composer4.G()
                if (styleChanged || rememberedStyle === composerSentinelsEmpty) {
                    rememberedStyle = L7.u_2.S(style, layoutDirection)
                    composer4.b0(rememberedStyle)
                }
                val resolvedStyle = rememberedStyle as S0.L_2
                val fontChanged = composer4.f(localFontFamily) or composer4.f(resolvedStyle)
                var rememberedFont = composer4.G()
                if (fontChanged || rememberedFont === composerSentinelsEmpty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Missing span attributes fall back to fixed defaults before font resolution:
                    // X0.y_2.q for weight, 0 for style and one for synthesis.
                    val fontWeight = if (weight == null) X0.y_2.q else weight
                    val fontStyle = spanStyle.d
                    val styleValue = if (fontStyle != null) fontStyle.a else 0
                    val fontSynthesis = spanStyle.e
                    val synthesisValue = if (fontSynthesis != null) fontSynthesis.a else one
                    rememberedFont = (localFontFamily as X0.o_2).b(fontFamily, fontWeight, styleValue, synthesisValue)
                    composer4.b0(rememberedFont)
                }
                val typefaceState = rememberedFont as Y.c1_2<Any?>
                var rememberedHolder = composer4.G()
                // The holder is created once per slot. Later recompositions mutate the same
                // instance instead of replacing it.
                if (rememberedHolder === composerSentinelsEmpty) {
                    val value2 = typefaceState.getValue()
                    val newHolder = M.M0_2()
                    rememberedHolder = newHolder
                    newHolder.a = layoutDirection
                    newHolder.b = density
                    newHolder.c = localFontFamily
                    newHolder.d = style
                    newHolder.e = value2
                    newHolder.f = M.z0_2.b(style, density, localFontFamily)
                    composer4.b0(rememberedHolder)
                }
                val themeHolder = rememberedHolder as M.M0_2
                val value = typefaceState.getValue()
                // The holder is refreshed only when any of the five inputs differs from its stored
                // copy. The layout direction is compared by identity and the rest by equals. Field
                // f is then recomputed from the resolved style, density and font family.
                if (layoutDirection !== themeHolder.a || density != themeHolder.b || localFontFamily != themeHolder.c ||
                    resolvedStyle != themeHolder.d || value != themeHolder.e) {
                    themeHolder.a = layoutDirection
                    themeHolder.b = density
                    themeHolder.c = localFontFamily
                    themeHolder.d = resolvedStyle
                    themeHolder.e = value
                    themeHolder.f = M.z0_2.b(resolvedStyle, density, localFontFamily)
                }
                // A new case-8 lambda capturing the holder is built only when h reports the holder
                // as changed. Because the holder is mutated in place, the existing lambda
                // otherwise keeps seeing fresh values through it.
                val holderChanged = composer4.h(themeHolder)
                var rememberedLambda = composer4.G()
                if (holderChanged || rememberedLambda === composerSentinelsEmpty) {
                    rememberedLambda = ComposeSwitchLambda(themeHolder, 8)
                    composer4.b0(rememberedLambda)
                }
                val layoutModifier = androidx.compose.ui.layout.a_2.b(
                    modifierCompanion,
                    rememberedLambda as Function3<Any?, Any?, Any?, Any?>
                )
                composer4.p(false)
                layoutModifier
            }

            10 -> {
                val scope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val url = (setName as Holder10).url
                    val text = ImageUrlModel(url)
                    val composerImpl = composer as Y.p_2
                    composerImpl.S(1649734758)
                    val colorTheme = composerImpl.k(ThemeLocals.localTypography) as ThemeTypography
                    composerImpl.p(false)
                    val style = colorTheme.bodyStyle
                    LinkPaymentUiKt.annotatedText(text, NoticeLambdas.onClick, style, null, null, 0, 0, composer, 56, 120)
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifierCompanion, 8.0f))
                }
                Unit
            }

            11 -> {
                val scope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val composable = setName as ComposeCallback
                    ComposeError.show(composable.payload, composer, 0)
                }
                Unit
            }

            // The third argument is ignored. Builds a modifier on the incoming modifier from two
            // callbacks that share one state object, which starts from e1.j_2(0L).
            12 -> {
                val modifier2 = first as Modifier
                val composer = second as Y.p_2
                (third as Number).toInt()
                composer.R(1980580247)
                val density = composer.k(K0.p0_2.f) as e1.b_2
                var rememberedState = composer.G()
                // This slot has no key, so the state survives for as long as the slot exists,
                // regardless of the captured value or density.
                if (rememberedState === composerSentinelsEmpty) {
                    rememberedState = Y.d_2.y(e1.j_2(0L), Y.c0_2.e)
                    composer.b0(rememberedState)
                }
                val stateY = rememberedState as Y.b0_2<Any?>
                val selectionState = setName as Q.N_2
                val selectionChanged = composer.h(selectionState)
                var rememberedDispatch = composer.G()
                // The dispatch callback is rebuilt when h reports a changed selection state. The
                // change callback below is rebuilt only when density changes, so each callback
                // follows its own input.
                if (selectionChanged || rememberedDispatch === composerSentinelsEmpty) {
                    rememberedDispatch = DispatchLambda(28, selectionState, stateY)
                    composer.b0(rememberedDispatch)
                }
                val dispatchLambda = rememberedDispatch as Function0<*>
                val densityChanged = composer.f(density)
                var rememberedChange = composer.G()
                if (densityChanged || rememberedChange === composerSentinelsEmpty) {
                    rememberedChange = Q.T(density, stateY, 1)
                    composer.b0(rememberedChange)
                }
                val itemChangeLambda = rememberedChange as Function1<*, *>
                val defaultSpec = Q.E_2.a
                val keyLambda = A.p0_2(10, dispatchLambda, itemChangeLambda)
                val modifierPKeys = k0.a_2.b(modifier2, K0.n_2.q, keyLambda)
                composer.p(false)
                modifierPKeys
            }

            13 -> {
                val lazyItemScope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // When the holder's state has no value yet, the title item gets an empty
                    // string.
                    val emailHolder = setName as Holder13
                    val data13 = emailHolder.state.valueOrNull() as Data13?
                    ScreenViews.titleItem(if (data13 != null) data13.text else "", composer, 0)
                }
                Unit
            }

            14 -> {
                val scope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    // The captured Holder14 is passed straight through, and the scope argument is
                    // not used.
                    ScreenViews.accountsItem(setName as Holder14, composer, 8)
                }
                Unit
            }

            15 -> {
                val scope = first as G.d_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    ContentBox.content(setName as LinkingState, composer, 8)
                }
                Unit
            }

            // Builds a plain value with no Composer. The two CheckoutLambda callbacks capture the
            // same holder with selectors 0 and 1. The Google Pay flag is true only when the
            // current selection is a GooglePayPaymentSelection.
            16 -> {
                val newDataSourceAction = first as Boolean?
                val str = second as String?
                val bool = third as Boolean
                val checkoutHolder = setName as CheckoutHolder
                val metadata = checkoutHolder.config.state.metadata
                val allowed = metadata.allowed
                val brands = metadata.cardBrands()
                val payButtonType = WalletButtonType.Pay
                val isGooglePay = metadata.selection is GooglePayPaymentSelection
                WalletUi.buttonState(
                    newDataSourceAction, str, allowed, payButtonType, bool, brands,
                    null, CheckoutLambda(checkoutHolder, 0), CheckoutLambda(checkoutHolder, 1), isGooglePay
                )
            }

            17 -> {
                val transitionState = first as F.A_2
                val composer = second as Composer
                var flags = (third as Number).toInt()
                // When bits 1 to 3 are clear, 4 or 2 is added depending on f(transitionState). The
                // skip test that follows then uses masks 91 and 18.
                if ((flags and 14) == 0) {
                    flags = flags or
                            if ((composer as Y.p_2).f(transitionState)) 4 else 2
                }
                if ((flags and 91) == 18 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                    return Unit
                }

                val stateHolder = a.a_2.K(composer)

                val bottomSheetNavigator = setName as ea.h_2
                // While d holds false, empty collections wrapped by zd.Y_2.b replace the
                // navigator's two sources.
                val stateWithLifecycle = Y.d_2.p(
                    if (bottomSheetNavigator.d.getValue() as Boolean)
                        bottomSheetNavigator.b().f
                    else zd.Y_2.b(emptySet<Any?>()),
                    composer, 8
                )
                val list = if (bottomSheetNavigator.d.getValue() as Boolean)
                    bottomSheetNavigator.b().e
                else zd.Y_2.b(emptyList<Any?>())

                val sheetEffect = ea.g_2(bottomSheetNavigator, null)
                val composerImpl = composer as Y.p_2
                // The entry state starts as null. It is rebuilt neither on recomposition nor when
                // the navigator changes, because this slot has no key.
                var rememberedEntry = composerImpl.G()
                if (rememberedEntry === composerSentinelsEmpty) {
                    rememberedEntry = Y.d_2.y(null, Y.c0_2.e)
                    composerImpl.b0(rememberedEntry)
                }
                val stateY = rememberedEntry as Y.b0_2<Any?>
                val effectChanged = composerImpl.h(sheetEffect)
                var rememberedEffect = composerImpl.G()
                if (effectChanged || rememberedEffect === composerSentinelsEmpty) {
                    rememberedEffect = Y.U0_2(sheetEffect, stateY, null)
                    composerImpl.b0(rememberedEffect)
                }
                // The effect runs again whenever the list changes, and it is rebuilt when h
                // reports a changed sheetEffect.
                Y.K_2.d(composerImpl, list, rememberedEffect as Function2<Any?, Any?, Any?>)

                composerImpl.S(258351974)
                // The second effect and the BackStackLambda call happen only while an entry is
                // held. The S/p(false) pair around them still runs in every pass.
                if ((stateY.getValue() as m2.k_2?) != null) {
                    Y.K_2.d(composerImpl, stateY.getValue() as m2.k_2?, ea.c_2(bottomSheetNavigator, null))
                    a.a_2.b(false, BackStackLambda(20, bottomSheetNavigator, stateY), composerImpl, 0, 1)
                }
                composerImpl.p(false)

                val entry = stateY.getValue() as m2.k_2?
                val firstCallback = ea.d_2(bottomSheetNavigator, stateWithLifecycle, 0)
                val secondCallback = ea.d_2(bottomSheetNavigator, stateWithLifecycle, 1)
                // The flags become (flags and 14) or 4672, since Kotlin infix calls associate left
                // to right. For example, flags 4 becomes 4676.
                android.support.v4.media.session.a_2.h(
                    transitionState, entry, bottomSheetNavigator.c, stateHolder, firstCallback,
                    secondCallback, composerImpl, flags and 14 or 4672
                )
                Unit
            }

            18 -> {
                val paymentSelection = first as WalletSelection
                val paymentMethodDetails = second as PaymentDetails
                val buttonInfo = third as List<*>
                // The cast only checks the captured value's type. A wrong type throws, and create
                // is not called on setName.
                setName as OptionsStateFactory
                OptionsStateFactory.create(paymentSelection, paymentMethodDetails, buttonInfo)
            }

            // The scope and flags are unused. The status is always shown with
            // ProcessingState.Complete.
            19 -> {
                val animatedVisibilityScope = first as y.n_2
                val composer5 = second as Composer
                (third as Number).toInt()
                WalletUi.statusContent(setName as CheckoutViewModel, ProcessingState.Complete, null, composer5, 56)
                Unit
            }

            20 -> {
                val buttonScope = first as F.h0_2
                val composer = second as Composer
                val flags = (third as Number).toInt()
                if ((flags and 81) == 16 && (composer as Y.p_2).x()) {
                    (composer as Y.p_2).L()
                } else {
                    val painter = Painters.painterFor((setName as CardHolder).iconRes, true)
                    // The modifier chain starts with a_2.j at 4 units, then applies the row icon
                    // height, then the row icon width, so that order is the order the size
                    // modifiers are applied.
                    val modifierPB = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.j(modifierCompanion, 4.0f), RowDimens.iconHeight
                    )
                    val modifierN = androidx.compose.foundation.layout.c_2.n(
                        modifierPB, RowDimens.iconWidth
                    )
                    LinkPaymentUiKt.icon(painter, null, k0.b_2.e, modifierN, composer, 3504)
                }
                Unit
            }

            // The child is measured with the incoming constraints unchanged, and the layout takes
            // the child's measured width and height. Placement goes to CallbackLambda 21, which
            // gets the measured result and the captured holder.
            21 -> {
                val measureScope2 = first as H0.K_2
                val measure2 = (second as H0.H_2).a((third as e1.a_2).a)
                val width = measure2.a
                val height = measure2.b
                val sizeHolder2 = setName as y.q_2
                measureScope2.T(width, height, emptyMap(), CallbackLambda(21, measure2, sizeHolder2))
            }

            else -> {
                // Reached for any selector outside 0 to 21. Nothing is emitted between R and
                // p(false), and the captured value is returned as it is.
                val scope = first as z.u0_2
                val composer = second as Y.p_2
                (third as Number).toInt()
                composer.R(438406499)
                composer.p(false)
                setName as z.D_2
            }
        }
    }
}
