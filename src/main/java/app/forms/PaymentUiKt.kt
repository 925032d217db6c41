/*
 * Provides Compose building blocks for a payment and group-events app, a decoder that turns
 * post-quantum private key info into key parameters, and small value helpers. TextFieldWithValue
 * and StyledSurface take their colours from appColors(), so both change together when that palette
 * changes. NewPaymentMethodRow turns a DisplayablePaymentMethod into a PaymentMethodRow.
 * DocumentPathScreen collects a group and its events from GroupViewModel and draws them through
 * EventsScreen. FormScreen gets a keyed FormViewModel and passes its flows to PaymentFormContent,
 * which sends completed form values back to the caller. parsePrivateKey stands apart: it picks a
 * key decoder by the algorithm identifier in the key info.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
package app.forms

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.TextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.events.ui.GameDialogAction
import app.events.ui.OrganizationUiState
import app.games.state.ListHelperState
import app.model2.Event
import com.google.firebase.auth.FirebaseAuth
import com.stripe.android.core.Logger
import com.stripe.android.core.exception.StripeException
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.uicore.StripeTheme
import com.stripe.android.uicore.StripeThemeDefaults
import com.stripe.android.uicore.elements.FormElement
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.uicore.image.StripeImageLoader
import java.io.IOException
import kotlinx.coroutines.flow.StateFlow
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.bc.BCObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.pqc.asn1.McElieceCCA2PrivateKey
import org.bouncycastle.pqc.asn1.PQCObjectIdentifiers
import org.bouncycastle.pqc.asn1.SPHINCS256KeyParams
import org.bouncycastle.pqc.asn1.XMSSKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTKeyParams
import org.bouncycastle.pqc.asn1.XMSSMTPrivateKey
import org.bouncycastle.pqc.asn1.XMSSPrivateKey
import org.bouncycastle.pqc.crypto.lms.HSSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.lms.LMSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.mceliece.McElieceCCA2PrivateKeyParameters
import org.bouncycastle.pqc.crypto.newhope.NHPrivateKeyParameters
import org.bouncycastle.pqc.crypto.qtesla.QTESLAPrivateKeyParameters
import org.bouncycastle.pqc.crypto.sphincs.SPHINCSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.util.UtilsAccess as Utils
import org.bouncycastle.pqc.crypto.xmss.BDS
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.XMSSUtil
import org.bouncycastle.util.Arrays
import org.bouncycastle.util.Pack

/**
 * Draws a Material text field with the app's palette, a rounded 12 dp shape and a light shadow;
 * all arguments pass straight to TextField except the modifier, which is extended, and the
 * colours, which are fixed here. The field is set to singleLine = false with maxLines = 1, so it
 * shows only one line at a time.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldWithValue(
    value: String, enabled: Boolean, modifier: Modifier, onValueChange: (String) -> Unit,
    readOnly: Boolean = false, isError: Boolean = false, keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default, placeholder: (@Composable () -> Unit)?,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailing: (@Composable () -> Unit)? = null, leading: (@Composable () -> Unit)? = null,
    label: (@Composable () -> Unit)? = null) {
    // Disabled fields are faded out as a whole.
    val alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled
    // The same shape goes to both the shadow and the field, so the shadow's outline matches the
    // field's rounded corners.
    val shape = RoundedCornerShape(12.dp)
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().alpha(alpha).shadow(1.dp, shape),
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        leadingIcon = leading,
        trailingIcon = trailing,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = 1,
        shape = shape,
        colors = ExposedDropdownMenuDefaults.textFieldColors(
            backgroundColor = appColors().fieldBackground,
            focusedIndicatorColor = appColors().accent,
            unfocusedIndicatorColor = appColors().border,
            disabledIndicatorColor = appColors().disabledBorder,
            unfocusedLabelColor = appColors().secondaryText,
            errorIndicatorColor = appColors().error,
            focusedLabelColor = appColors().secondaryText,
            cursorColor = appColors().accent,
            errorCursorColor = appColors().error,
            errorLabelColor = appColors().error,
            errorTrailingIconColor = appColors().error,
            trailingIconColor = appColors().icon,
            focusedTrailingIconColor = appColors().icon,
        ),
    )
}

/**
 * Returns a copy of the intent with every "wechat_pay" entry taken out of paymentMethodTypes,
 * keeping the order of the other types and leaving the remaining fields as copy() carries them
 * over. The when is used as an expression, so it must cover every StripeIntent subtype for the
 * code to compile.
 */
fun withoutWechatPay(methods: StripeIntent): StripeIntent =
    when (methods) {
        is PaymentIntent -> methods.copy(
            paymentMethodTypes = methods.paymentMethodTypes.filter { it != "wechat_pay" },
        )
        is SetupIntent -> methods.copy(
            paymentMethodTypes = methods.paymentMethodTypes.filter { it != "wechat_pay" },
        )
    }

/**
 * Wraps RowButton with a PaymentMethodIcon as its icon: labelRes is the drawable resource, label
 * is passed as the icon URL, and isDefault controls whether the icon is tinted rather than marking
 * a default method.
 */
@Composable
fun PaymentMethodRow(
    enabled: Boolean, selected: Boolean, @DrawableRes labelRes: Int, label: String?,
    imageLoader: StripeImageLoader, title: String, subtitle: String?,
    isDefault: Boolean, onClick: () -> Unit, modifier: Modifier) {

    RowButton(
        isEnabled = enabled,
        isSelected = selected,
        iconContent = {
            PaymentMethodIcon(
                iconRes = labelRes,
                iconUrl = label,
                imageLoader = imageLoader,
                iconRequiresTinting = isDefault,
                modifier = Modifier,
            )
        },
        title = title,
        subtitle = subtitle,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * Clips the modifier to the given shape; despite the parameter name, no colour or background is
 * drawn.
 */
fun withBackground(modifier: Modifier, colors: Shape): Modifier =
    modifier.clip(colors)

/**
 * Only clips drawing to the element's bounds; no background is added.
 */
fun Modifier.withDefaultBackground(): Modifier =
    this.clipToBounds()

/**
 * Maps a DisplayablePaymentMethod onto PaymentMethodRow, resolving its display name and optional
 * subtitle to strings during composition.
 */
@Composable
fun NewPaymentMethodRow(
    enabled: Boolean, selected: Boolean, displayablePaymentMethod: DisplayablePaymentMethod,
    imageLoader: StripeImageLoader, modifier: Modifier = Modifier) {
    // The icon URL is the dark-theme URL only when the system is in dark theme and that URL is
    // non-null; in every other case the light-theme URL is used, and it may itself be null.
    PaymentMethodRow(
        enabled = enabled,
        selected = selected,
        labelRes = displayablePaymentMethod.iconResource,
        label = if (isSystemInDarkTheme() && displayablePaymentMethod.darkThemeIconUrl != null) {
            // Each row's test tag ends with the method code, so a code such as "card" gives
            // "TEST_TAG_NEW_PAYMENT_METHOD_ROW_BUTTON_card" and tests can find a single row.
            displayablePaymentMethod.darkThemeIconUrl
        } else {
            displayablePaymentMethod.lightThemeIconUrl
        },
        imageLoader = imageLoader,
        title = displayablePaymentMethod.displayName.resolve(),
        subtitle = displayablePaymentMethod.subtitle?.resolve(),
        isDefault = displayablePaymentMethod.iconRequiresTinting,
        onClick = displayablePaymentMethod.onClick,
        modifier = modifier.testTag(
            "TEST_TAG_NEW_PAYMENT_METHOD_ROW_BUTTON_" +
                displayablePaymentMethod.code,
        ),
    )
}

/**
 * Lays out a group page: members, group info, admins and description cards, then a divider and a
 * list of upcoming events built from listState. onOpenMenu receives both admin-role selections and
 * event-card clicks.
 */
@Composable
fun EventsScreen(state: OrganizationUiState, listState: ListHelperState, onNavigate: (Event) -> Unit, onOpenMenu: (Any) -> Unit) {
    Column(
        modifier = Modifier.padding(top = 15.dp).padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The member count passed to the section is the number of image paths in the state.
        MembersSection(state.imagePaths.size) { MembersRow(state) }
        SectionCard { GroupInfo(state) }
        RoleSection(state.adminPaths, "ADMIN") { onOpenMenu(it) }
        SectionCard { GroupDescription(state) }
        Divider(modifier = Modifier.padding(top = 15.dp).alpha(0.4f), color = Color.LightGray)
        Text(
            "UPCOMING EVENTS",
            modifier = Modifier.padding(top = 6.dp).padding(bottom = 5.dp),
            color = colorResource(2131099737),
            fontSize = 18.sp,
            fontStyle = FontStyle.Italic,
        )
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Every result gets a card, including locked events, which get no click action.
            for (event in listState.results) {
                // Locked events are shown but can't be opened.
                SectionCard(onClick = if (!event.isLocked) GameDialogAction(0, onOpenMenu, event) else null) {
                    EventRow(event, onNavigate)
                }
            }
            // While loading, the spinner appears under any results already listed. The empty
            // message shows only once loading has finished with no results.
            if (listState.isLoading) {
                LoadingIndicator(true)
            } else if (listState.results.isEmpty()) {
                Text(listState.emptyMessage)
            }
        }
        // A fixed gap followed by navigation-bar padding keeps the last card clear of the system
        // navigation bar.
        Spacer(Modifier.height(25.dp))
        Spacer(Modifier.navigationBarsPadding())
    }
}

/**
 * Loads a group by document path and shows a spinner, the group's events, or an error text. It
 * also reports the group name through onRetry and hands the group's menu actions to onBack. By
 * default the ViewModel comes from the current context, which must be a ViewModelStoreOwner or the
 * cast throws.
 */
@Composable
fun DocumentPathScreen(docPath: String, onOpenFirst: (Any) -> Unit, onOpenSecond: (Any) -> Unit,
    onOpenThird: (Any) -> Unit, onBack: (List<MenuAction>) -> Unit, viewModel: GroupViewModel = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[GroupViewModel::class.java],
    onRetry: (String) -> Unit) {

    // Each state is collected separately, so a change in any one of the three recomposes the
    // screen.
    val isLoading by viewModel.isLoading.collectAsState()
    val group by viewModel.group.collectAsState()
    val events by viewModel.events.collectAsState()
    val context = LocalContext.current

    // Loading takes priority: a group already present stays hidden while isLoading is true.
    if (isLoading) {
        FullScreenLoading(colorResource(2131099719))
    } else if (group != null) {
        Column(
            modifier = Modifier.background(colorResource(2131099719)).verticalScroll(rememberScrollState()),
        ) {
            // Tapping an event builds a GameDialogAction for onOpenFirst and invokes it at once,
            // only for unlocked events; the menu callback is the same onOpenFirst.
            EventsScreen(group!!, events, { if (!it.isLocked) GameDialogAction(0, onOpenFirst, it)() }, onOpenFirst)
        }
        // Keyed on the name, onRetry runs once when a group is first shown and again only when the
        // group's name changes, not on every recomposition.
        LaunchedEffect(group!!.name) {
            onRetry(group!!.name)
        }
        // The action list is rebuilt on every recomposition, and each entry dispatches its menu
        // option to handleAction with the three open callbacks.
        val actions = ArrayList<MenuAction>()
        for (action in group!!.menuOptions) {
            val label = action.title
            actions.add(MenuAction(label) { handleAction(action, context, onOpenFirst, onOpenSecond, onOpenThird) })
        }
        // Keyed on the list of labels, so onBack gets a new list only when the set or order of
        // titles changes. A new list with the same labels is not passed on.
        LaunchedEffect(actions.map { it.label }) {
            onBack(actions)
        }
    } else {
        Text(
            "Could not load, please refresh.",
            modifier = Modifier.padding(top = 20.dp).padding(horizontal = 15.dp).fillMaxSize().wrapContentSize(),
        )
    }

    // A constant key starts this effect once, when the screen first enters composition, so load
    // runs one time per visit. It sits outside the branches, so it runs whichever state is shown
    // first.
    LaunchedEffect(true) {
        viewModel.load(docPath)
    }
}

/**
 * Gets a FormViewModel for this form and passes its elements, hidden identifiers, last text field
 * and completed-values flow to PaymentFormContent.
 */
@Composable
internal fun FormScreen(paymentMethodCode: String?, formArguments: FormArguments, enabled: Boolean,
    onFormFieldValuesChanged: (FormFieldValues?) -> Unit, formElements: List<FormElement>, modifier: Modifier) {
    // The key joins both payment method codes, so each distinct pair gets its own ViewModel; for
    // example "card" and null give the key "card_null". The factory is used only when no ViewModel
    // exists yet under that key.
    val viewModel: FormViewModel = viewModel(
        key = "${formArguments.paymentMethodCode}_$paymentMethodCode",
        factory = FormViewModelFactory(formElements, formArguments),
    )
    val hiddenIdentifiers by viewModel.hiddenIdentifiers.collectAsState()
    val lastTextFieldIdentifier by viewModel.lastTextFieldIdentifier.collectAsState()
    PaymentFormContent(
        paymentMethodCode = formArguments.paymentMethodCode,
        enabled = enabled,
        onFormFieldValuesChanged = onFormFieldValuesChanged,
        completeFormValues = viewModel.completeFormValues,
        hiddenIdentifiers = hiddenIdentifiers,
        elements = viewModel.elements,
        lastTextFieldIdentifier = lastTextFieldIdentifier,
        modifier = modifier,
    )
}

/**
 * Draws the form through FormUI and, alongside it, forwards every value emitted by
 * completeFormValues to onFormFieldValuesChanged, including null.
 */
@Composable
fun PaymentFormContent(
    paymentMethodCode: String, enabled: Boolean, onFormFieldValuesChanged: (FormFieldValues?) -> Unit,
    completeFormValues: StateFlow<FormFieldValues?>, hiddenIdentifiers: Set<IdentifierSpec>,
    elements: List<FormElement>, lastTextFieldIdentifier: IdentifierSpec?, modifier: Modifier) {
    // The collection stays active while paymentMethodCode is unchanged; a new code cancels it and
    // starts collecting again, and leaving composition stops it.
    LaunchedEffect(paymentMethodCode) {
        completeFormValues.collect { onFormFieldValuesChanged(it) }
    }
    FormUI(hiddenIdentifiers, enabled, elements, lastTextFieldIdentifier, modifier)
}

/**
 * Runs the content inside a StripeTheme that starts from the light default colours and replaces
 * text, border, placeholder, primary and error colours with the app's palette, with 12-unit corner
 * radius to match the app's text fields.
 */
@Composable
fun StyledSurface(content: @Composable () -> Unit) {
    val defaultColors = StripeThemeDefaults.colorsLight
    // The light defaults are used in every case, so dark theme does not switch these base colours;
    // only the overridden slots follow appColors().
    StripeTheme(
        colors = defaultColors.copy(
            onComponent = appColors().text,
            componentBorder = appColors().border,
            placeholderText = appColors().secondaryText,
            materialColors = defaultColors.materialColors.copy(
                primary = appColors().primary,
                error = appColors().error,
            ),
        ),
        shapes = StripeThemeDefaults.shapes.copy(cornerRadius = 12.0f),
        typography = StripeThemeDefaults.typography,
    ) {
        content()
    }
}

/**
 * Builds key parameters by comparing the key's algorithm identifier with each supported algorithm
 * in turn, decoding the private key field in the format that algorithm uses. Parse errors from the
 * ASN.1 layer come out as IOException; an unknown identifier throws RuntimeException instead.
 */
@Throws(IOException::class)
fun parsePrivateKey(keyInfo: PrivateKeyInfo): AsymmetricKeyParameter {
    val algorithmOid = keyInfo.privateKeyAlgorithm.algorithm

    // qTESLA is matched with on(), which accepts any identifier in the branch under the qTESLA
    // identifier, so each qTESLA variant matches; the security category is then read from the
    // algorithm identifier.
    if (algorithmOid.on(BCObjectIdentifiers.qTESLA)) {
        val qTeslaPrivateKey = ASN1OctetString.getInstance(keyInfo.parsePrivateKey())
        return QTESLAPrivateKeyParameters(
            Utils.qTeslaLookupSecurityCategory(keyInfo.privateKeyAlgorithm),
            qTeslaPrivateKey.octets,
        )
    }
    // The SPHINCS-256 tree hash name comes from the algorithm parameters, not from the key bytes.
    if (algorithmOid.equals(BCObjectIdentifiers.sphincs256)) {
        val keyData = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).octets
        return SPHINCSPrivateKeyParameters(
            keyData,
            Utils.sphincs256LookupTreeAlgName(SPHINCS256KeyParams.getInstance(keyInfo.privateKeyAlgorithm.parameters)),
        )
    }
    // An odd byte count drops the last byte, since the array length is size / 2 rounded down.
    if (algorithmOid.equals(BCObjectIdentifiers.newHope)) {
        val keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).octets
        // The key is stored as little-endian 16-bit values.
        val data = ShortArray(keyEnc.size / 2)
        // Each pair combines high byte after low byte: bytes 0x34, 0x12 give the value 0x1234.
        for (i in data.indices) {
            data[i] = ((keyEnc[i * 2 + 1].toInt() and 0xff) shl 8 or (keyEnc[i * 2].toInt() and 0xff)).toShort()
        }
        return NHPrivateKeyParameters(data)
    }
    // The first four bytes of the key hold a big-endian level count, and every branch below skips
    // those four bytes before decoding.
    if (algorithmOid.equals(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig)) {
        val keyEnc = ASN1OctetString.getInstance(keyInfo.parsePrivateKey()).octets
        val publicKey = keyInfo.publicKeyData
        // A leading level count of 1 marks an HSS key, anything else a plain LMS key.
        if (Pack.bigEndianToInt(keyEnc, 0) == 1) {
            // When public key data is present, an HSS key also has the first four bytes of the
            // public encoding skipped before it is passed on.
            if (publicKey != null) {
                val publicEnc = publicKey.octets
                return HSSPrivateKeyParameters.getInstance(
                    Arrays.copyOfRange(keyEnc, 4, keyEnc.size),
                    Arrays.copyOfRange(publicEnc, 4, publicEnc.size),
                )
            }
            return HSSPrivateKeyParameters.getInstance(Arrays.copyOfRange(keyEnc, 4, keyEnc.size))
        }
        // For a plain LMS key, the public encoding is passed whole.
        if (publicKey != null) {
            val publicEnc = publicKey.octets
            return LMSPrivateKeyParameters.getInstance(Arrays.copyOfRange(keyEnc, 4, keyEnc.size), publicEnc)
        }
        return LMSPrivateKeyParameters.getInstance(Arrays.copyOfRange(keyEnc, 4, keyEnc.size))
    }
    // The tree height and digest come from the algorithm parameters, while the seeds, index and
    // root come from the private key structure.
    if (algorithmOid.equals(BCObjectIdentifiers.xmss)) {
        val keyParams = XMSSKeyParams.getInstance(keyInfo.privateKeyAlgorithm.parameters)
        val treeDigest = keyParams.treeDigest.algorithm
        val xmssPrivateKey = XMSSPrivateKey.getInstance(keyInfo.parsePrivateKey())
        try {
            // The tree digest identifier is both turned into a digest for the parameters and
            // attached to the restored BDS state below, so both use the same hash.
            val keyBuilder = XMSSPrivateKeyParameters.Builder(XMSSParameters(keyParams.height, Utils.getDigest(treeDigest)))
                .withIndex(xmssPrivateKey.index)
                .withSecretKeySeed(xmssPrivateKey.secretKeySeed)
                .withSecretKeyPRF(xmssPrivateKey.secretKeyPRF)
                .withPublicSeed(xmssPrivateKey.publicSeed)
                .withRoot(xmssPrivateKey.root)
            // A version of 0 leaves maxIndex at the builder's default; any other version sets it
            // from the key.
            if (xmssPrivateKey.version != 0) {
                keyBuilder.withMaxIndex(xmssPrivateKey.maxIndex)
            }
            // The BDS state is optional; without it the builder receives no state.
            if (xmssPrivateKey.bdsState != null) {
                val bds = XMSSUtil.deserialize(xmssPrivateKey.bdsState, BDS::class.java) as BDS
                keyBuilder.withBDSState(bds.withWOTSDigest(treeDigest))
            }
            return keyBuilder.build()
        } catch (e: ClassNotFoundException) {
            // A missing class while deserialising the state is reported as IOException, matching
            // the declared exception of this method.
            throw IOException("ClassNotFoundException processing BDS state: " + e.message)
        }
    }
    // Follows the XMSS branch, adding the layer count to the parameters and restoring a state map
    // in place of a single BDS state.
    if (algorithmOid.equals(PQCObjectIdentifiers.xmss_mt)) {
        val keyParams = XMSSMTKeyParams.getInstance(keyInfo.privateKeyAlgorithm.parameters)
        val treeDigest = keyParams.treeDigest.algorithm
        try {
            // Here parsing the private key is inside the try, unlike the XMSS branch, but only
            // ClassNotFoundException is rewrapped.
            val xmssMtPrivateKey = XMSSMTPrivateKey.getInstance(keyInfo.parsePrivateKey())
            val keyBuilder = XMSSMTPrivateKeyParameters.Builder(
                XMSSMTParameters(keyParams.height, keyParams.layers, Utils.getDigest(treeDigest)),
            )
                .withIndex(xmssMtPrivateKey.index)
                .withSecretKeySeed(xmssMtPrivateKey.secretKeySeed)
                .withSecretKeyPRF(xmssMtPrivateKey.secretKeyPRF)
                .withPublicSeed(xmssMtPrivateKey.publicSeed)
                .withRoot(xmssMtPrivateKey.root)
            if (xmssMtPrivateKey.version != 0) {
                keyBuilder.withMaxIndex(xmssMtPrivateKey.maxIndex)
            }
            if (xmssMtPrivateKey.bdsState != null) {
                val bdsState = (XMSSUtil.deserialize(xmssMtPrivateKey.bdsState, BDSStateMap::class.java) as BDSStateMap)
                    .withWOTSDigest(treeDigest)
                keyBuilder.withBDSState(bdsState)
            }
            return keyBuilder.build()
        } catch (e: ClassNotFoundException) {
            throw IOException("ClassNotFoundException processing BDS state: " + e.message)
        }
    }
    // McEliece CCA2 is the last accepted algorithm, so any identifier not matched by the branches
    // above ends here with an exception.
    if (!algorithmOid.equals(PQCObjectIdentifiers.mcElieceCca2)) {
        throw RuntimeException("algorithm identifier in private key not recognised")
    }
    // The digest identifier stored in the key is turned into a digest name before building the
    // parameters.
    val mcElieceKey = McElieceCCA2PrivateKey.getInstance(keyInfo.parsePrivateKey())
    return McElieceCCA2PrivateKeyParameters(
        mcElieceKey.n,
        mcElieceKey.k,
        mcElieceKey.field,
        mcElieceKey.goppaPoly,
        mcElieceKey.p,
        Utils.getDigestName(mcElieceKey.digest.algorithm),
    )
}

/**
 * Returns the default FirebaseAuth instance on each call; nothing is cached here.
 */
fun getAuth(): FirebaseAuth = FirebaseAuth.getInstance()

/**
 * Records an error event, logs the message and error through the given logger, then stops early
 * when a Stripe error carries events to emit.
 */
fun z9.s.reportError(
    extraMessage: String,
    error: Throwable,
    logger: Logger,
    pane: Pane
) {
    // Errors of the three listed types get the label "error.expected" and any other throwable gets
    // "error.unexpected". The properties map holds the pane value plus the entries built from the
    // message and error, with null values removed.
    val errorEvent = z9.m_2(
        when (error) {
            is E9.f_2,
            is E9.j_2,
            is D9.f_2 -> "error.expected"
            else -> "error.unexpected"
        },
        (mapOf("pane" to pane.value) + j1.m_2.X(extraMessage, error)).filterNotNullValues(),
        true
    )

    // The event is recorded before logging, so it is sent even if the logger throws.
    a(errorEvent)
    logger.error(extraMessage, error)

    // Only a StripeException can supply this field; any other error yields null here.
    val eventsToEmit = (error as? StripeException)?.stripeError?.extraFields?.get("events_to_emit")
    // Nothing more to do when the backend already supplied the events to emit.
    if (eventsToEmit != null && eventsToEmit.length > 0) {
        return
    }

    if (error is E9.d_2) {
        runCatching { z9.t_2.UNEXPECTED_ERROR }
    } else {
        runCatching { z9.t_2.UNEXPECTED_ERROR }
    }
}

/**
 * Returns Int for Int values and narrows Long with toInt, which keeps the low 32 bits, so
 * 4294967297L becomes 1. Any other type, including Double and String, gives null.
 */
val Any?.asInt: Int?
    get() =
        when (this) {
            is Long -> toInt()
            is Int -> this
            else -> null
        }

/**
 * Any List is mapped element by element through Number and Long to Int, so a non-number or null
 * element throws. A value that is not a list gives an empty list.
 */
val Any?.asIntList: List<Int>
    get() =
        (this as? List<*>)?.map { (it as Number).toLong().toInt() }
            ?: this as? List<Int>
            ?: listOf()
