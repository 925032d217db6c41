/*
 * Holds the Compose screens of a payment flow plus standalone helpers for vector path data,
 * rounded integer arithmetic, logging and private key encoding. CancelableContent collects a state
 * flow and passes each state to ContentForState, which picks CountdownText or ContentSurface by
 * the state's ordinal. ClickableText rebuilds platform spans as an annotated string and attaches a
 * pointer handler to it. parsePathData splits a path string into command nodes using getFloats and
 * resizeFloats, and drawPathData replays those nodes onto an android Path, carrying the pen
 * position from node to node. encodePrivateKeyInfo chooses an encoding from the runtime type of
 * its key argument, and none of the functions share mutable state.
 */
package app.link.ui

import android.app.Application
import android.graphics.Path
import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import com.stripe.android.uicore.image.StripeImageLoader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.util.UUID
import kotlin.math.abs
import kotlin.time.Duration

/**
 * Shows a loading indicator, a title, the remaining time formatted with [messageId]
 * and a button that invokes [onFinish].
 *
 * @param deadline remaining time shown as minutes and seconds.
 * @param onFinish Callback called when the button is clicked.
 * @param modifier Modifier for the component.
 */
@Composable
fun CountdownText(
    deadline: Duration,
    onFinish: () -> Unit,
    modifier: Modifier,
    @StringRes messageId: Int,
) {
    // Centers every child both ways in a full-size column, with paddings taken from dimension
    // resources.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                vertical = dimensionResource(2131166115),
                horizontal = dimensionResource(2131166114)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        f5.d_2.j(Modifier.padding(bottom = mb.E_2.a), Qb.l.i().h)
        Text(
            text = stringResource(2131952491),
            modifier = Modifier.padding(bottom = mb.E_2.b),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4,
        )

        val context = LocalContext.current
        // Keyed on deadline, so the formatted string is rebuilt each time the remaining time
        // changes.
        val text = remember(deadline) {
            // Minutes are the whole minutes and are never wrapped into hours, while seconds are
            // padded to two digits. For example, 3725 seconds becomes "62:05" and 65 seconds
            // becomes "1:05", which then fills the placeholder in messageId.
            deadline.toComponents { remainingMinutes, remainingSeconds, _ ->
                context.getString(
                    messageId,
                    "$remainingMinutes:${remainingSeconds.toString().padStart(2, '0')}"
                )
            }
        }
        // Line height is 1.3 times the body1 font size, giving this message more spacing than the
        // title above it.
        Text(
            text = text,
            modifier = Modifier.padding(bottom = mb.E_2.b),
            textAlign = TextAlign.Center,
            lineHeight = MaterialTheme.typography.body1.fontSize * 1.3f,
        )
        // Tapping this button is the only place in this composable that calls onFinish.
        TextButton(onClick = onFinish, content = mb.f_2.a)
    }
}

/**
 * Text with support for in-line stylings and annotations taken from the spans of [text].
 * Bold spans, URL spans and [Annotation] spans become string annotations.
 *
 * @param text The text to be displayed.
 * @param onClickableTextClick Callback handed to the tap handling of the text.
 * @param style the base style of the resulting text.
 * @param modifier [Modifier] apply to this element's layout or drawing nodes.
 * @param spanStyles map from annotation type to corresponding [SpanStyle]
 * @param maxLines An optional maximum number of lines for the text to span, wrapping if necessary.
 * @param overflow how visual overflow should be handled.
 */
@Suppress("LongParameterList", "UNCHECKED_CAST")
@Composable
fun ClickableText(
    text: ja.v_2,
    onClickableTextClick: (String) -> Unit,
    style: TextStyle,
    modifier: Modifier = Modifier,
    spanStyles: Map<ka.m_2, SpanStyle> = mapOf(
        ka.m_2.CLICKABLE to style.toSpanStyle().copy(textDecoration = TextDecoration.Underline)
    ),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    val highlightColor = ma.j_2.e.current.a
    // Holds the annotation currently being pressed, or null. The same state object goes to both
    // the style lookup and the pointer handler, so a press can change how the text is styled.
    val pressedAnnotation = remember { mutableStateOf<Any?>(null) }
    // The lookup is rebuilt on every composition from the style map, highlight color and press
    // state. Its result is cast to SpanStyle? below, where null means no extra style is added.
    val spanStyleForAnnotation = ka.q_2(spanStyles, highlightColor, pressedAnnotation)

    // The text is converted to a SpannedString so its platform spans can be listed. Only the plain
    // characters go into the builder, and all styling is added back from the spans afterward.
    val spanned = SpannedString(text.K())
    val builder = AnnotatedString.Builder()
    builder.append(spanned.toString())
    // Visits every span of any type across the full text. Spans that the mapping below turns into
    // null, such as italic or color spans, are dropped and have no effect in the result.
    for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
        val spanStart = spanned.getSpanStart(span)
        val spanEnd = spanned.getSpanEnd(span)
        // A bold StyleSpan becomes key "bold" with an empty value, a URLSpan becomes key
        // "clickable" with the URL as its value, and an existing Annotation is kept as is. A
        // bold-italic StyleSpan does not equal Typeface.BOLD, so it is dropped.
        val annotation = when (span) {
            is StyleSpan -> if (span.style == Typeface.BOLD) Annotation("bold", "") else null
            is URLSpan -> Annotation("clickable", span.url)
            is Annotation -> span
            else -> null
        }
        if (annotation != null) {
            // The string annotation covers exactly the span's character range. A style, if the
            // lookup returns one, is then layered over the same range.
            builder.addStringAnnotation(annotation.key, annotation.value, spanStart, spanEnd)
            val spanStyle = spanStyleForAnnotation.invoke(annotation) as SpanStyle?
            if (spanStyle != null) {
                builder.addStyle(spanStyle, spanStart, spanEnd)
            }
        }
    }
    val styledText = builder.toAnnotatedString()

    // Receives the latest layout through onTextLayout and is passed to the pointer handler built
    // below.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The handler is created again only when the styled text or the callback changes, and is cast
    // to the suspend block type that pointerInput expects.
    val pointerInputHandler = remember(styledText, onClickableTextClick) {
        ka.p_2(styledText, layoutResult, pressedAnnotation, onClickableTextClick, null)
            as (suspend PointerInputScope.() -> Unit)
    }

    // Soft wrapping is always on, while maxLines and overflow are passed through unchanged. The
    // pointer modifier is appended after the caller's modifier.
    BasicText(
        text = styledText,
        modifier = modifier.then(Modifier.pointerInput(onClickableTextClick, pointerInputHandler)),
        style = style,
        onTextLayout = { layoutResult.value = it },
        overflow = overflow,
        softWrap = true,
        maxLines = maxLines,
    )
}

/**
 * Lays out a Scaffold whose top bar is built from onCancel and cast to a composable, and whose
 * body is a fixed composable value.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ContentSurface(
    onCancel: () -> Unit,
    modifier: Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = mb.p_2(onCancel, 1) as @Composable () -> Unit,
        content = mb.f_2.d,
    )
}

/**
 * Builds a component from the coordinator and configuration, then gets a view model stored under a
 * generated key. The layout is picked by the view model's ordinal, and any state change is
 * reported through onLinkSignupStateChanged.
 */
@Composable
fun LinkSignupContent(
    linkConfigurationCoordinator: qa.r_2,
    configuration: qa.i_2,
    linkSignupMode: za.H_2,
    showHeader: Boolean,
    onLinkSignupStateChanged: (Any) -> Unit,
) {
    // Recreated only when the coordinator or the configuration changes.
    val component = remember(linkConfigurationCoordinator, configuration) {
        linkConfigurationCoordinator.b(configuration)
    }
    // rememberSaveable keeps this UUID across recomposition and saved-state restore, so the same
    // view model is found again. A new coordinator or configuration produces a new UUID and
    // therefore a separate view model.
    val viewModelKey: String = rememberSaveable(linkConfigurationCoordinator, configuration) {
        UUID.randomUUID().toString()
    }
    // ViewModelProvider calls the factory only when no view model exists yet under this key.
    val linkSignupViewModel = viewModel<za.o_2>(
        key = viewModelKey,
        factory = Ya.j_2(linkSignupMode, component),
    )

    // Ordinal 0 and ordinal 1 each pick one of two layouts, and every other ordinal renders
    // nothing. Reordering the enum constants would change which layout appears.
    when (linkSignupViewModel.a.ordinal) {
        0 -> {
            j7.a_2.l(
                linkSignupViewModel,
                showHeader,
                onLinkSignupStateChanged,
                Modifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
            )
        }
        1 -> {
            j7.q_2.i(
                linkSignupViewModel,
                showHeader,
                onLinkSignupStateChanged,
                Modifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
            )
        }
        else -> {
            // Nothing is shown for other modes.
        }
    }
}

@Composable
fun PaymentMethodsList(
    items: ArrayList<sb.n_2>,
    selectedIndex: Int,
    showDeleteMenuOption: Boolean,
    imageLoader: StripeImageLoader,
    modifier: Modifier = Modifier
) {
    // The test tag names the column. Rows are spaced 12dp apart.
    Column(
        modifier = modifier.testTag("TEST_TAG_NEW_PAYMENT_METHOD_VERTICAL_LAYOUT_UI"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A row is marked selected only when its position equals selectedIndex. An index of -1 or
        // any out-of-range value marks no row.
        items.forEachIndexed { index, item ->
            j1.o_2.c(
                showDeleteMenuOption,
                index == selectedIndex,
                item,
                imageLoader,
                null,
            )
        }
    }
}

/**
 * Shows the remote image when iconUrl is non-null and the drawable resource otherwise. Both
 * trailing slots of the image call receive the drawable icon.
 */
@Composable
fun PaymentMethodIcon(
    @DrawableRes option: Int,
    iconUrl: String?,
    imageLoader: StripeImageLoader,
    disabled: Boolean,
    modifier: Modifier,
    alignment: Alignment,
) {
    // This color value is converted to a Compose Color by reinterpreting its bits as a ULong.
    val tintColor = Qb.l.i().d
    // Rebuilt only when disabled changes. A disabled icon uses SrcIn, so every opaque pixel takes
    // the tint while transparent pixels stay transparent. An enabled icon gets no filter.
    val iconFilter = remember(disabled) {
        if (disabled) {
            ColorFilter.tint(androidx.compose.ui.graphics.Color(tintColor.toULong()), BlendMode.SrcIn)
        } else {
            null
        }
    }

    // Shared by the remote image and the drawable so both fill the Box the same way.
    val fillMaxSizeModifier = Modifier.fillMaxSize()
    val drawableIcon: @Composable () -> Unit = {
        DrawableIcon(
            drawableResId = option,
            iconFilter = iconFilter,
            alignment = alignment,
            modifier = fillMaxSizeModifier,
        )
    }

    Box(modifier = modifier, contentAlignment = alignment) {
        if (iconUrl != null) {
            Zb.l.a(
                iconUrl,
                imageLoader,
                fillMaxSizeModifier,
                ContentScale.Fit,
                null,
                null,
                alignment,
                true,
                { drawableIcon() },
                { drawableIcon() },
            )
        } else {
            drawableIcon()
        }
    }
}

@Composable
fun DrawableIcon(
    @DrawableRes
    drawableResId: Int,
    iconFilter: ColorFilter?,
    alignment: Alignment,
    modifier: Modifier,
) {
    // A resource id of 0 draws nothing, which leaves the Box empty.
    if (drawableResId != 0) {
        Image(
            painter = painterResource(drawableResId),
            contentDescription = null,
            modifier = modifier.testTag("PaymentMethodIconFomRes"),
            alignment = alignment,
            colorFilter = iconFilter,
        )
    }
}

@Suppress("LongMethod")
@Composable
fun ContentForState(state: mb.r_2, onFinish: () -> Unit, modifier: Modifier = Modifier) {
    // Ordinals 0, 1 and 3 show the countdown using state.a as the deadline and state.b as the
    // message id. Ordinal 2 shows the surface, which uses onFinish as its cancel action. Any other
    // ordinal renders nothing.
    when (state.c.ordinal) {
        0, 1, 3 -> {
            CountdownText(
                deadline = state.a,
                onFinish = onFinish,
                modifier = modifier,
                messageId = state.b,
            )
        }
        2 -> {
            ContentSurface(
                onCancel = onFinish,
                modifier = modifier,
            )
        }
        else -> {}
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun CancelableContent(state: mb.C_2, modifier: Modifier) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each value the flow emits recomposes this composable with the new state.
    val pollingState by state.e.collectAsState()
    // The effect is disposed and created again whenever the lifecycle owner changes.
    DisposableEffect(
        lifecycleOwner,
        effect = bc.a_2(16, state, lifecycleOwner) as DisposableEffectScope.() -> DisposableEffectResult
    )

    // Finishing or cancelling from either screen calls state.handleCancel. The content takes at
    // most 67% of the available height.
    ContentForState(
        state = pollingState,
        onFinish = state::handleCancel,
        modifier = modifier
            .fillMaxHeight(0.67f)
    )
}

/**
 * Returns a new array of newSize that holds the first min(newSize, array.size) values, with any
 * remaining slots set to zero. For example, [1,2,3] resized to 2 gives [1,2], and resized to 5
 * gives [1,2,3,0,0]. A negative size throws IllegalArgumentException.
 */
fun resizeFloats(array: FloatArray, newSize: Int): FloatArray {
    if (newSize < 0) {
        throw IllegalArgumentException()
    }
    val length = array.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    val newArray = FloatArray(newSize)
    System.arraycopy(array, 0, newArray, 0, Math.min(newSize, length))
    return newArray
}

/**
 * Cuts the string at each command letter, and each piece becomes a node made of its first
 * character and its numbers. For example, "M1,2L3,4z" gives the pieces "M1,2" and "L3,4" inside
 * the loop, and the final "z" is added after the loop. An empty string returns an empty array.
 */
fun parsePathData(pathData: String): Array<w1.d_2> {
    val list = ArrayList<w1.d_2>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // Advance to the next command letter; 'e' and 'E' belong to exponents.
        while (end < pathData.length) {
            val c = pathData[end]
            // A product of two differences is at most zero only when c lies between the two
            // letters inclusive. For example, 'C' gives (C-Z)*(C-A), which is negative times
            // positive, so it counts as a command letter.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // Trimming removes surrounding whitespace, so a piece that is only whitespace is skipped.
        val s = pathData.substring(start, end).trim()
        if (s.isNotEmpty()) {
            val floats = getFloats(s)
            list.add(w1.d_2(s[0], floats))
        }
        start = end
        // Moves end one place past the letter now at start, so the next scan does not stop on that
        // same letter.
        end++
    }
    // Handles a single command letter at the very end, such as a closing z. The loop above exits
    // before that piece is cut, so it is added here with no numbers.
    if (end - start == 1 && start < pathData.length) {
        list.add(w1.d_2(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

/**
 * Reads every number that follows the command letter. For example, "L10-5.5.5" gives 10, -5.5 and
 * .5, because a minus sign or a second dot starts a new number. Close commands return an empty
 * array.
 */
private fun getFloats(s: String): FloatArray {
    if (s[0] == 'z' || s[0] == 'Z') {
        return FloatArray(0)
    }
    return try {
        // Sized to the string length as an upper bound, since each number takes at least one
        // character. The array is trimmed to count at the end.
        val results = FloatArray(s.length)
        var count = 0
        var startPosition = 1
        var endPosition: Int

        val totalLength = s.length

        // The startPosition should always be the first character of the
        // current number, and endPosition is the character after the current
        // number.
        while (startPosition < totalLength) {
            var isPrevExponent = false
            var dotFound = false
            var foundSeparator = false
            var endWithNegOrDot = false
            var currentIndex = startPosition
            while (currentIndex < s.length) {
                val wasPrevExponent = isPrevExponent
                isPrevExponent = false
                when (s[currentIndex]) {
                    ' ', ',' -> foundSeparator = true
                    '-' -> if (currentIndex != startPosition && !wasPrevExponent) {
                        foundSeparator = true
                        endWithNegOrDot = true
                    }
                    '.' -> if (!dotFound) {
                        dotFound = true
                    } else {
                        foundSeparator = true
                        endWithNegOrDot = true
                    }
                    'e', 'E' -> isPrevExponent = true
                }
                if (foundSeparator) {
                    break
                }
                currentIndex++
            }
            endPosition = currentIndex
            // Back-to-back separators such as ", " produce empty ranges, which are skipped.
            if (startPosition < endPosition) {
                results[count++] = s.substring(startPosition, endPosition).toFloat()
            }
            startPosition = if (endWithNegOrDot) {
                // Keep the '-' or '.' sign with next number.
                endPosition
            } else {
                endPosition + 1
            }
        }
        resizeFloats(results, count)
    } catch (e: NumberFormatException) {
        throw RuntimeException("error in parsing \"$s\"", e)
    }
}

/**
 * Wraps the given key parameters in a key info structure with the matching algorithm identifier.
 */
@Throws(IOException::class)
fun encodePrivateKeyInfo(keyParameters: f5.d_2, attributes: Sd.r_2?): Xd.b_2 {
    // The type checks run in order and the first match returns. A key that matches none of them
    // reaches the final check, which throws IOException. The attributes argument is used only by
    // some branches and is passed as null in the others.
    if (keyParameters is pe.a_2) {
        val algorithmId = te.c_2.d(keyParameters.q)
        val keyData = T4.a_2.n(keyParameters.r)
        return Xd.b_2(algorithmId, Sd.S(keyData), attributes, null)
    }
    if (keyParameters is se.a_2) {
        val oid = le.e_2.d
        val digestId = te.c_2.e(keyParameters.q)
        val keyParams = le.h_2(digestId)
        val algorithmId = Yd.a_2(oid, keyParams)
        val keyData = T4.a_2.n(keyParameters.r)
        return Xd.b_2(algorithmId, Sd.S(keyData), null, null)
    }
    if (keyParameters is oe.a_2) {
        val oid = le.e_2.e
        val algorithmId = Yd.a_2(oid)
        val shorts = T4.a_2.p(keyParameters.q)
        // Each short becomes two bytes, so the output is twice as long as the input. For example,
        // 0x1234 is stored as 0x34 then 0x12.
        val bytes = ByteArray(shorts.size * 2)
        // Each value is stored little-endian.
        for (index in shorts.indices) {
            val value = shorts[index]
            val offset = index * 2
            // toByte keeps only the low 8 bits, and the shifted value supplies the high byte.
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value.toInt() ushr 8).toByte()
        }
        return Xd.b_2(algorithmId, Sd.S(bytes), null, null)
    }
    if (keyParameters is me.i_2) {
        val privateStream = ByteArrayOutputStream()
        // These four bytes are the big-endian int 1, written before the private encoding. The
        // public encoding below gets the same prefix.
        privateStream.write(0)
        privateStream.write(0)
        privateStream.write(0)
        privateStream.write(1)
        try {
            privateStream.write(keyParameters.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
        val privateBytes = privateStream.toByteArray()
        val publicStream = ByteArrayOutputStream()
        publicStream.write(0)
        publicStream.write(0)
        publicStream.write(0)
        publicStream.write(1)
        val publicKey = keyParameters.n0()
        try {
            publicStream.write(publicKey.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
        val publicBytes = publicStream.toByteArray()
        val algorithmId = Yd.a_2(Xd.a_2.a)
        return Xd.b_2(algorithmId, Sd.S(privateBytes), attributes, publicBytes)
    }
    if (keyParameters is me.b_2) {
        val privateStream = ByteArrayOutputStream()
        val privateLevel = keyParameters.q
        // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each shift emits one
        // byte, most significant first. For example, a value of 2 is written as 00 00 00 02.
        privateStream.write(privateLevel ushr 24)
        privateStream.write(privateLevel ushr 16)
        privateStream.write(privateLevel ushr 8)
        privateStream.write(privateLevel)
        try {
            privateStream.write(keyParameters.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
        val privateBytes = privateStream.toByteArray()
        val publicStream = ByteArrayOutputStream()
        val publicLevel = keyParameters.q
        publicStream.write(publicLevel ushr 24)
        publicStream.write(publicLevel ushr 16)
        publicStream.write(publicLevel ushr 8)
        publicStream.write(publicLevel)
        // The first entry of s is cast and its public key is read while holding the monitor of
        // keyParameters.
        val publicKey = synchronized(keyParameters) {
            (keyParameters.s[0] as me.i_2).n0()
        }
        try {
            publicStream.write(publicKey.encoded)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
        val publicBytes = publicStream.toByteArray()
        val algorithmId = Yd.a_2(Xd.a_2.a)
        return Xd.b_2(algorithmId, Sd.S(privateBytes), attributes, publicBytes)
    }
    if (keyParameters is ue.u_2) {
        val oid = le.e_2.f
        val height = keyParameters.r.b
        val treeDigest = te.c_2.g(keyParameters.q)
        val keyParams = le.i_2(height, treeDigest)
        val algorithmId = Yd.a_2(oid, keyParams)
        val encoded = keyParameters.encoded
        val params = keyParameters.r
        val digestSize = params.f
        val treeHeight = params.b
        // Reads the index from the first 4 bytes. If the check against the tree height fails, it
        // throws IllegalArgumentException with the message "index out of bounds".
        val index = ka.a_2.i(encoded, 4).toInt()
        if (!ka.a_2.t(treeHeight, index.toLong())) {
            throw IllegalArgumentException("index out of bounds")
        }
        // The layout is the index, then four fields of digestSize bytes each, then all remaining
        // bytes as serialized state. For example, with digestSize 32 the fields start at 4, 36, 68
        // and 100, and the state starts at 132.
        val secretKeySeed = ka.a_2.q(encoded, 4, digestSize)
        var position = 4 + digestSize
        val secretKeyPrf = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val publicSeed = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val root = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val bdsBytes = ka.a_2.q(encoded, position, encoded.size - position)
        val bds: ue.a_2
        // A ClassNotFoundException while reading the state is turned into an IOException.
        try {
            bds = ka.a_2.p(bdsBytes, ue.a_2::class.java) as ue.a_2
        } catch (e: ClassNotFoundException) {
            throw IOException("cannot parse BDS: " + e.message)
        }
        val maxIndex = bds.u
        // The constructor that takes an explicit maximum is used only when the stored maximum
        // differs from 2^height - 1. For example, a height of 10 compares against 1023.
        val privateKey = if (maxIndex != (1 shl treeHeight) - 1) {
            le.m_2(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsBytes, maxIndex)
        } else {
            le.m_2(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsBytes)
        }
        return Xd.b_2(algorithmId, privateKey, attributes, null)
    }
    if (keyParameters is ue.p_2) {
        val oid = le.e_2.g
        val params = keyParameters.r
        val height = params.c
        val layers = params.d
        val treeDigest = te.c_2.g(keyParameters.q)
        val keyParams = le.j_2(height, layers, treeDigest)
        val algorithmId = Yd.a_2(oid, keyParams)
        val encoded = keyParameters.encoded
        val encodingParams = keyParameters.r
        val digestSize = encodingParams.b.f
        val totalHeight = encodingParams.c
        // Rounds the height in bits up to whole bytes, so 8 gives 1, 9 gives 2 and 20 gives 3.
        val indexSize = (totalHeight + 7) / 8
        val index = ka.a_2.i(encoded, indexSize).toInt().toLong()
        if (!ka.a_2.t(totalHeight, index)) {
            throw IllegalArgumentException("index out of bounds")
        }
        val secretKeySeed = ka.a_2.q(encoded, indexSize, digestSize)
        var position = indexSize + digestSize
        val secretKeyPrf = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val publicSeed = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val root = ka.a_2.q(encoded, position, digestSize)
        position += digestSize
        val bdsBytes = ka.a_2.q(encoded, position, encoded.size - position)
        val bdsState: ue.b_2
        try {
            bdsState = ka.a_2.p(bdsBytes, ue.b_2::class.java) as ue.b_2
        } catch (e: ClassNotFoundException) {
            throw IOException("cannot parse BDSStateMap: " + e.message)
        }
        val maxIndex = bdsState.b
        // Uses a Long shift, so a large totalHeight such as 40 gives 2^40 - 1, which Int cannot
        // hold.
        val privateKey = if (maxIndex != (1L shl totalHeight) - 1L) {
            le.k_2(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsBytes, maxIndex)
        } else {
            le.k_2(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsBytes)
        }
        return Xd.b_2(algorithmId, privateKey, attributes, null)
    }
    // Anything that is not ne.b_2 at this point is rejected with an IOException.
    if (keyParameters !is ne.b_2) {
        throw IOException("key parameters not recognized")
    }
    // Builds the key from five fields plus a digest identifier and leaves the attributes out.
    val digestId = te.c_2.a(keyParameters.q)
    val privateKey = le.a_2(
        keyParameters.r,
        keyParameters.s,
        keyParameters.t,
        keyParameters.u,
        keyParameters.v,
        digestId
    )
    val algorithmId = Yd.a_2(le.e_2.c)
    return Xd.b_2(algorithmId, privateKey, null, null)
}

fun logDebug(arg: Any?, tag: String, format: String) {
    // Every tag gets the "TRuntime." prefix, and isLoggable is checked against that full tag.
    val fullTag = "TRuntime.$tag"
    // Formatting happens only when debug logging is enabled for the tag. The format receives a
    // single argument.
    if (Log.isLoggable(fullTag, Log.DEBUG)) {
        Log.d(fullTag, String.format(format, arg))
    }
}

/**
 * Creates a deep copy of an array of path nodes.
 */
fun deepCopyPathData(
    source: Array<w1.d_2>
): Array<w1.d_2> = Array(source.size) { i -> w1.d_2(source[i]) }

/**
 * Divides and then rounds by mode. For example, 7/2 with HALF_EVEN gives div 3 and rem 1; that is
 * exactly half and 3 is odd, so the result is 4. For -7/2 with FLOOR, div is -3 and signum is -1,
 * so the result is -4. A zero denominator throws ArithmeticException.
 */
fun divideRounded(numerator: Int, denominator: Int, roundingMode: RoundingMode): Int {
    if (denominator == 0) {
        throw java.lang.ArithmeticException("/ by zero")
    }
    val div = numerator / denominator
    val rem = numerator - denominator * div // equal to numerator % denominator
    if (rem == 0) {
        return div
    }

    /*
     * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
     * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
     * the quotient.
     *
     * signum is 1 if numerator and denominator have the same sign and -1 otherwise.
     */
    val signum = 1 or (numerator xor denominator shr Int.SIZE_BITS - 1)
    // With UNNECESSARY this point is reached only when rem is non-zero, so that case always
    // throws.
    val increment: Boolean = when (roundingMode) {
        RoundingMode.UNNECESSARY -> {
            if (rem != 0) {
                throw java.lang.ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            false
        }
        RoundingMode.DOWN -> false
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
            val absRem = abs(rem)
            // Compares |rem| with half of |denominator| without dividing. For example, 5/3 has rem
            // 2, and 2 - (3 - 2) = 1 is positive, so the result rounds up to 2.
            val cmpRemToHalfDivisor = absRem - (abs(denominator) - absRem)
            if (cmpRemToHalfDivisor == 0) {
                // exactly on the half mark
                when (roundingMode) {
                    RoundingMode.HALF_UP -> true
                    RoundingMode.HALF_EVEN -> div and 1 != 0
                    RoundingMode.HALF_DOWN -> false
                    else -> throw java.lang.AssertionError()
                }
            } else {
                cmpRemToHalfDivisor > 0 // closer to the higher value
            }
        }
        else -> throw java.lang.AssertionError()
    }
    // Adding signum moves the result away from zero, which is up for positive quotients and down
    // for negative ones.
    return if (increment) div + signum else div
}

fun logError(exception: Exception, tag: String, message: String) {
    // Uses the same prefixed tag as logDebug, and the exception is passed so its stack trace is
    // logged.
    val fullTag = "TRuntime.$tag"
    if (Log.isLoggable(fullTag, Log.ERROR)) {
        Log.e(fullTag, message, exception)
    }
}

fun log2Rounded(x: Int, mode: RoundingMode): Int {
    val s = "x ($x)"
    // A value of zero or less throws IllegalArgumentException, with a message such as "x (0) must
    // be > 0".
    require(x > 0) { "$s must be > 0" }
    return when (mode) {
        RoundingMode.UNNECESSARY -> {
            // Accepts only exact powers of two, because x and x-1 share no bits only for those
            // values.
            if (!(x > 0 && (x and (x - 1)) == 0)) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
            Int.SIZE_BITS - 1 - Integer.numberOfLeadingZeros(x)
        }
        // The highest set bit gives the floor. For example, 10 has 28 leading zeros, which gives
        // 3.
        RoundingMode.DOWN,
        RoundingMode.FLOOR
        -> Int.SIZE_BITS - 1 - Integer.numberOfLeadingZeros(x)
        RoundingMode.UP,
        RoundingMode.CEILING -> Int.SIZE_BITS - Integer.numberOfLeadingZeros(x - 1)
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
            val leadingZeros = Integer.numberOfLeadingZeros(x)
            val cmp = (-1257966797 ushr leadingZeros) - x // floor(sqrt(2) * 2^31) as unsigned
            val logFloor = Int.SIZE_BITS - 1 - leadingZeros
            // The sign bit of cmp adds 1 when x is above sqrt(2) * 2^logFloor. For example, 10
            // (log2 about 3.32) gives 3, and 12 (log2 about 3.58) gives 4.
            logFloor + (cmp ushr Int.SIZE_BITS - 1)
        }
        else -> throw AssertionError()
    }
}

/**
 * Using the nodes to draw to a path.
 */
fun drawPathData(nodes: Array<w1.d_2>, edgePath: Path) {
    // Current point, last control point and start of the current subpath.
    val current = FloatArray(6)
    // Starting as 'm' means that a leading S, s, T or t gets no reflected control point.
    var previousCommand = 'm'
    for (node in nodes) {
        val command = node.a
        var currentX = current[0]
        var currentY = current[1]
        var ctrlPointX = current[2]
        var ctrlPointY = current[3]
        var currentSegmentStartX = current[4]
        var currentSegmentStartY = current[5]
        // Sets how many floats each repetition of the command uses, so "L0 0 5 5" draws two
        // segments. M, L, T and any unlisted letter use 2.
        val increment = when (command) {
            'A', 'a' -> 7
            'C', 'c' -> 6
            'H', 'V', 'h', 'v' -> 1
            'Q', 'S', 'q', 's' -> 4
            'Z', 'z' -> {
                edgePath.close()
                // Move the pen back to the start of the closed subpath.
                edgePath.moveTo(currentSegmentStartX, currentSegmentStartY)
                // The control point is also reset to the subpath start, so a following smooth
                // curve reflects around that point. Close nodes carry no numbers, so the loop
                // below does not run for them.
                currentX = currentSegmentStartX
                ctrlPointX = currentX
                currentY = currentSegmentStartY
                ctrlPointY = currentY
                2
            }
            else -> 2
        }
        val params = node.b
        var k = 0
        while (k < params.size) {
            when (command) {
                'A' -> {
                    // The endpoint comes from k+5 and k+6. The values at k+3 and k+4 become flags,
                    // and any non-zero value counts as true.
                    w1.d_2.a(
                        edgePath, currentX, currentY, params[k + 5], params[k + 6],
                        params[k], params[k + 1], params[k + 2],
                        params[k + 3] != 0f, params[k + 4] != 0f
                    )
                    currentX = params[k + 5]
                    currentY = params[k + 6]
                    ctrlPointY = currentY
                    ctrlPointX = currentX
                }
                'C' -> {
                    edgePath.cubicTo(
                        params[k], params[k + 1], params[k + 2], params[k + 3],
                        params[k + 4], params[k + 5]
                    )
                    currentX = params[k + 4]
                    currentY = params[k + 5]
                    ctrlPointX = params[k + 2]
                    ctrlPointY = params[k + 3]
                }
                'H' -> {
                    edgePath.lineTo(params[k], currentY)
                    currentX = params[k]
                }
                'Q' -> {
                    edgePath.quadTo(params[k], params[k + 1], params[k + 2], params[k + 3])
                    ctrlPointX = params[k]
                    ctrlPointY = params[k + 1]
                    currentX = params[k + 2]
                    currentY = params[k + 3]
                }
                'V' -> {
                    edgePath.lineTo(currentX, params[k])
                    currentY = params[k]
                }
                'a' -> {
                    w1.d_2.a(
                        edgePath, currentX, currentY,
                        params[k + 5] + currentX, params[k + 6] + currentY,
                        params[k], params[k + 1], params[k + 2],
                        params[k + 3] != 0f, params[k + 4] != 0f
                    )
                    currentX += params[k + 5]
                    currentY += params[k + 6]
                    ctrlPointY = currentY
                    ctrlPointX = currentX
                }
                'c' -> {
                    edgePath.rCubicTo(
                        params[k], params[k + 1], params[k + 2], params[k + 3],
                        params[k + 4], params[k + 5]
                    )
                    ctrlPointX = currentX + params[k + 2]
                    ctrlPointY = currentY + params[k + 3]
                    currentX += params[k + 4]
                    currentY += params[k + 5]
                }
                'h' -> {
                    edgePath.rLineTo(params[k], 0f)
                    currentX += params[k]
                }
                'q' -> {
                    edgePath.rQuadTo(params[k], params[k + 1], params[k + 2], params[k + 3])
                    ctrlPointX = currentX + params[k]
                    ctrlPointY = params[k + 1] + currentY
                    currentX += params[k + 2]
                    currentY += params[k + 3]
                }
                'v' -> {
                    edgePath.rLineTo(0f, params[k])
                    currentY += params[k]
                }
                'L' -> {
                    edgePath.lineTo(params[k], params[k + 1])
                    currentX = params[k]
                    currentY = params[k + 1]
                }
                'M' -> {
                    currentX = params[k]
                    currentY = params[k + 1]
                    // Only the first pair moves the pen and sets the subpath start, and later
                    // pairs draw lines. For example, "M0 0 10 10" moves to (0,0) and then draws a
                    // line to (10,10).
                    if (k > 0) {
                        edgePath.lineTo(currentX, currentY)
                    } else {
                        edgePath.moveTo(currentX, currentY)
                        currentSegmentStartY = currentY
                        currentSegmentStartX = currentX
                    }
                }
                'S' -> {
                    // The first control point reflects the previous curve's control point.
                    var reflectiveCtrlPointX = currentX
                    var reflectiveCtrlPointY = currentY
                    // Reflects the previous control point through the current point. For example,
                    // a current point of (10,10) and a control point of (8,6) give (12,14).
                    if (previousCommand == 'c' || previousCommand == 's' ||
                        previousCommand == 'C' || previousCommand == 'S'
                    ) {
                        reflectiveCtrlPointY = currentY * 2f - ctrlPointY
                        reflectiveCtrlPointX = currentX * 2f - ctrlPointX
                    }
                    edgePath.cubicTo(
                        reflectiveCtrlPointX, reflectiveCtrlPointY,
                        params[k], params[k + 1], params[k + 2], params[k + 3]
                    )
                    ctrlPointX = params[k]
                    ctrlPointY = params[k + 1]
                    currentX = params[k + 2]
                    currentY = params[k + 3]
                }
                'T' -> {
                    // Reflection happens only after a quadratic command, otherwise the control
                    // point equals the current point. The reflected point is kept for the next T.
                    if (previousCommand != 'q' && previousCommand != 't' &&
                        previousCommand != 'Q' && previousCommand != 'T'
                    ) {
                        ctrlPointX = currentX
                        ctrlPointY = currentY
                    } else {
                        ctrlPointX = currentX * 2f - ctrlPointX
                        ctrlPointY = currentY * 2f - ctrlPointY
                    }
                    edgePath.quadTo(ctrlPointX, ctrlPointY, params[k], params[k + 1])
                    currentX = params[k]
                    currentY = params[k + 1]
                }
                'l' -> {
                    edgePath.rLineTo(params[k], params[k + 1])
                    currentX += params[k]
                    currentY += params[k + 1]
                }
                'm' -> {
                    currentX += params[k]
                    currentY += params[k + 1]
                    if (k > 0) {
                        edgePath.rLineTo(params[k], params[k + 1])
                    } else {
                        edgePath.rMoveTo(params[k], params[k + 1])
                        currentSegmentStartY = currentY
                        currentSegmentStartX = currentX
                    }
                }
                's' -> {
                    val reflectiveCtrlPointX: Float
                    val reflectiveCtrlPointY: Float
                    if (previousCommand != 'c' && previousCommand != 's' &&
                        previousCommand != 'C' && previousCommand != 'S'
                    ) {
                        // A zero offset puts the first control point at the current point when no
                        // cubic came before.
                        reflectiveCtrlPointY = 0f
                        reflectiveCtrlPointX = 0f
                    } else {
                        reflectiveCtrlPointY = currentY - ctrlPointY
                        reflectiveCtrlPointX = currentX - ctrlPointX
                    }
                    edgePath.rCubicTo(
                        reflectiveCtrlPointX, reflectiveCtrlPointY,
                        params[k], params[k + 1], params[k + 2], params[k + 3]
                    )
                    ctrlPointX = currentX + params[k]
                    ctrlPointY = currentY + params[k + 1]
                    currentX += params[k + 2]
                    currentY += params[k + 3]
                }
                't' -> {
                    val reflectiveCtrlPointX: Float
                    val reflectiveCtrlPointY: Float
                    if (previousCommand != 'q' && previousCommand != 't' &&
                        previousCommand != 'Q' && previousCommand != 'T'
                    ) {
                        reflectiveCtrlPointY = 0f
                        reflectiveCtrlPointX = 0f
                    } else {
                        reflectiveCtrlPointX = currentX - ctrlPointX
                        reflectiveCtrlPointY = currentY - ctrlPointY
                    }
                    edgePath.rQuadTo(
                        reflectiveCtrlPointX, reflectiveCtrlPointY,
                        params[k], params[k + 1]
                    )
                    // Stores the absolute control point so that a following t or T can reflect it.
                    ctrlPointX = reflectiveCtrlPointX + currentX
                    ctrlPointY = reflectiveCtrlPointY + currentY
                    currentX += params[k]
                    currentY += params[k + 1]
                }
            }
            // previousCommand is updated after each repetition, so repeated pairs of S or T
            // reflect the curve drawn just before them.
            k += increment
            previousCommand = command
        }
        // Writes the pen state back so the next node continues from where this one ended.
        current[0] = currentX
        current[1] = currentY
        current[2] = ctrlPointX
        current[3] = ctrlPointY
        current[4] = currentSegmentStartX
        current[5] = currentSegmentStartY
        previousCommand = node.a
    }
}

fun prepareInput(
    connection: InputConnection?,
    editorInfo: EditorInfo,
    textView: TextView
) {
    if (connection != null && editorInfo.hintText == null) {
        // Walks up the view hierarchy; the result is not used.
        var parent = textView.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

/**
 * Returns the [Application] stored in these extras.
 */
fun CreationExtras.requireApplication(): Application {
    // Throws IllegalArgumentException when the extras do not hold an Application under this key.
    return requireNotNull(this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
}

/**
 * Reads the whole response body and returns a saved call holding it together with the
 * call's request and response.
 */
suspend fun awaitSession(clientSecret: xc.c_2): xc.g_2 {
    // savedCall is created first because both values assigned to it below take it as an argument.
    val savedCall = xc.g_2(clientSecret.a.g(clientSecret, xc.c_2.e[0]) as wc.c_2)
    val content = clientSecret.e().e()
    val packet = m6.b_2.W(content) as Wc.g_2
    savedCall.b = xc.h_2(savedCall, clientSecret.d())
    savedCall.c = Ic.a_2(savedCall, Ke.d_2.c0(packet), clientSecret.e())
    return savedCall
}

/**
 * clip defaults to true only for a positive elevation. An elevation of 0 with clip set to false
 * adds nothing, while clip set to true still clips to the shape. Both shadow colors are fixed to
 * DefaultShadowColor.
 */
fun Modifier.shadow(
    elevation: Dp,
    shape: Shape,
    clip: Boolean = elevation > 0.dp
): Modifier = then(
    if (elevation > 0.dp || clip) {
        // The extra color arguments make this call resolve to the library's shadow modifier rather
        // than to this function again.
        Modifier.shadow(
            elevation = elevation,
            shape = shape,
            clip = clip,
            ambientColor = DefaultShadowColor,
            spotColor = DefaultShadowColor,
        )
    } else {
        Modifier
    }
)
