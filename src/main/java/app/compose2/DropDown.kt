/*
 * Renders a dropdown field bound to a DropDownController. The controller's label resource and
 * selected option are collected as state, and the option's display text is derived through
 * optionLabel. Tapping the field opens a menu that lists every option; choosing a row calls
 * controller.select and closes the menu, while dismissing only closes it. A controller flagged
 * tiny gets a bare TitleRow, and any other controller gets a MenuItem with a label above the
 * value. When the field is disabled or locked to a lone option it cannot be tapped, and its text
 * falls back to the disabled label colour.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import components.AppDropdownMenu
import components.FieldLabel
import flows.derivedStateFlow
import theme.appColors

/**
 * Fixed menu width. ItemHeight below is the minimum height of each menu row and the unit for the
 * menu's height cap.
 */
val DropDownWidth = 280.dp
val ItemHeight = 48.dp

/**
 * Dropdown field that shows the controller's selected value and opens a menu of its options.
 *
 * @param controller Source of the label, the options and the selected value
 * @param enabled Whether the field can be opened
 * @param modifier Modifier for the dropdown
 * @param showIcon Whether the trailing icon is shown
 */
@Composable
fun DropDown(
    controller: DropDownController,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    showIcon: Boolean = true,
) {
    val labelResId by controller.labelResId.collectAsState()
    val selectedOption by controller.selectedOption.collectAsState()
    val options = controller.options
    // A single fixed option leaves nothing to choose
    val singleOption = options.size == 1 && controller.lockSingleOption
    // The field opens only when it is enabled and not locked to one option; for example, enabled
    // with one option and lockSingleOption true gives false.
    val clickable = enabled && !singleOption

    // Menu open state lives only in this composition; a field tap sets it true, and dismissal or a
    // choice sets it false.
    var expanded by remember { mutableStateOf(false) }
    // Display text of the selected option, built from controller.optionLabel with the
    // selectedOption flow passed alongside it.
    val selectedText by derivedStateFlow(
        { controller.optionLabel(selectedOption) },
        controller.selectedOption
    ).collectAsState()
    // One interaction source kept across recompositions, used here only to ask for the disabled
    // label colour.
    val interactionSource = remember { MutableInteractionSource() }

    // When the field cannot be opened, its text uses the Material text-field label colour for a
    // disabled, non-error field, and the menu rows get that same colour.
    val textColor = if (clickable) {
        appColors().text
    } else {
        TextFieldDefaults.textFieldColors().labelColor(false, false, interactionSource).value
    }

    // Keeps the box at its content size, aligned to the top start, with the caller's modifier
    // applied after the background.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.TopStart)
            .background(appColors().background, RectangleShape)
            .then(modifier)
    ) {
        val tiny = controller.tiny
        // A tap on the field sets expanded. The test tag reads DropDown:tiny or DropDown:normal,
        // following the controller's tiny flag.
        Box(
            modifier = dropDownFieldModifier
                .focusTarget()
                .clickable(
                    enabled = clickable,
                    onClickLabel = stringResource(2131952214)
                ) { expanded = true }
                .testTag("DropDown:" + (if (tiny) "tiny" else "normal"))
        ) {
            // The tiny layout shows only the value, while the normal layout adds the label
            // resource above it. MenuItem receives clickable as its selected argument and
            // singleOption as its enabled argument.
            if (tiny) {
                TitleRow(selectedText, textColor, singleOption, showIcon)
            } else {
                MenuItem(labelResId, clickable, selectedText, textColor, singleOption, showIcon)
            }
        }

        // Menu height is capped at ItemHeight × 8.9, i.e. 48 × 8.9 = 427.2 dp, which is room for
        // eight full minimum-height rows and part of a ninth.
        AppDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .background(appColors().background, RectangleShape)
                .width(DropDownWidth)
                .sizeIn(maxHeight = ItemHeight * 8.9f)
        ) {
            // One row per option, in the controller's order. A row is marked selected when it
            // equals the collected selectedOption, and choosing it selects that option and closes
            // the menu.
            options.forEach { optionEnum ->
                ValueRow(
                    displayValue = controller.optionLabel(optionEnum),
                    selected = selectedOption == optionEnum,
                    textColor = textColor,
                    onClick = {
                        controller.select(optionEnum)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * One menu row at least ItemHeight tall, with the whole row as the tap target; the selected row is
 * drawn bold in the primary colour with a trailing check icon.
 */
@Composable
fun ValueRow(
    displayValue: String,
    selected: Boolean,
    textColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = ItemHeight)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // After its 13 dp start padding, the text takes 80% of the row width, leaving the rest for
        // the check icon.
        Text(
            text = displayValue,
            modifier = Modifier
                .padding(start = 13.dp)
                .fillMaxWidth(0.8f),
            color = if (selected) MaterialTheme.colors.primary else textColor,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
        if (selected) {
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Label-over-value layout of the normal field. The second parameter only sets the label's enabled
 * look, and the trailing icon shows only when the fifth parameter is false and showIcon is true;
 * DropDown passes clickable and singleOption in those places.
 */
@Composable
fun MenuItem(
    titleResId: Int?,
    selected: Boolean,
    text: String,
    textColor: Color,
    enabled: Boolean,
    showIcon: Boolean
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp)) {
            // titleResId must be non-null here because the !! throws otherwise; DropDown passes
            // the controller's collected labelResId.
            FieldLabel(stringResource(titleResId!!), enabled = selected)
            Row(
                modifier = Modifier.fillMaxWidth(0.9f),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = text,
                    color = textColor
                )
            }
        }

        // With DropDown's arguments, a locked single option hides this icon; otherwise the icon is
        // tinted with the current text colour.
        if (!enabled && showIcon) {
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Icon(
                    painterResource(2131231292),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = textColor
                )
            }
        }
    }
}

/**
 * Value-only layout for tiny fields. The trailing icon uses the theme's iconTint instead of the
 * text colour and is hidden when the third argument, DropDown's singleOption, is true.
 */
@Composable
fun TitleRow(
    text: String,
    textColor: Color,
    selected: Boolean,
    showIcon: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            color = textColor
        )

        if (!selected && showIcon) {
            Icon(
                painterResource(2131231292),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors().iconTint
            )
        }
    }
}
