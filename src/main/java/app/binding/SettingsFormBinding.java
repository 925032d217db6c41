/*
 * Holds the 48 views of one settings layout in public final fields. The single constructor sets
 * each field once from the argument of the same name, and a() returns rootLayout. No views are
 * looked up or changed here: the caller finds every view and passes them in declaration order.
 * Many fields share a type, with thirteen ConstraintLayouts, eleven TextViews and seven Buttons,
 * so the order of constructor arguments is the main thing a caller must get right.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.MulticountChip;
import com.kg.torvevik.NumberStepperView;

/**
 * Хранит ссылки на элементы разметки.
 */
public final class SettingsFormBinding implements I2.a_2 {

    /**
     * The view a() returns. It is one of 13 ConstraintLayout fields, so group and section layouts
     * can be swapped in the constructor call without a compile error.
     */
    public final ConstraintLayout rootLayout;

    /**
     * One of three Switch fields, along with toggleSwitch and secondSwitch.
     */
    public final Switch enabledSwitch;

    /**
     * The constructor takes the chips as firstCountChip, firstChip, secondChip, then
     * thirdCountChip to sixthCountChip. That is five MulticountChips and two Chips, and callers
     * must pass them in this interleaved order.
     */
    public final MulticountChip firstCountChip;

    public final Chip firstChip;

    public final Chip secondChip;

    public final MulticountChip thirdCountChip;

    public final MulticountChip fourthCountChip;

    public final MulticountChip fifthCountChip;

    public final MulticountChip sixthCountChip;

    /**
     * One of 11 TextView fields, all open to being passed in each other's places without a compile
     * error.
     */
    public final TextView labelText;

    /**
     * First of seven Button fields: save, reset, cancel, add, remove, confirm and done. They share
     * one type, so the constructor cannot catch two of them passed in each other's places.
     */
    public final Button saveButton;

    public final Button resetButton;

    public final ConstraintLayout groupLayoutOne;

    public final ConstraintLayout groupLayoutTwo;

    public final TextView valueText;

    public final TextView hintText;

    /**
     * One of two TextInputLayout fields, along with rowInputLayout. No EditText is kept, so any
     * text field inside must be reached through the layout.
     */
    public final TextInputLayout inputLayout;

    /**
     * One of three LinearLayout fields, along with optionsLayout and listLayout.
     */
    public final LinearLayout buttonRowLayout;

    public final TextView descriptionText;

    public final ConstraintLayout contentLayout;

    public final Button cancelButton;

    public final TextView titleText;

    public final ConstraintLayout sectionLayoutOne;

    public final ConstraintLayout sectionLayoutTwo;

    public final Switch toggleSwitch;

    public final ConstraintLayout sectionLayoutThree;

    public final TextView statusText;

    public final Button addButton;

    public final ConstraintLayout stepperLayout;

    public final Button removeButton;

    /**
     * The only MaterialButtonToggleGroup field, so it cannot be confused with any other argument.
     */
    public final MaterialButtonToggleGroup modeToggleGroup;

    public final LinearLayout optionsLayout;

    public final ConstraintLayout scopeLayout;

    /**
     * The only NumberStepperView; stepperLabelText follows it directly in both field and argument
     * order.
     */
    public final NumberStepperView stepperView;

    public final TextView stepperLabelText;

    public final ConstraintLayout footerLayout;

    public final Switch secondSwitch;

    public final Button confirmButton;

    public final ConstraintLayout extraLayout;

    public final TextView extraTitleText;

    public final TextView extraValueText;

    public final ConstraintLayout rowLayout;

    public final TextView rowText;

    public final TextInputLayout rowInputLayout;

    public final LinearLayout listLayout;

    public final Button doneButton;

    public final ConstraintLayout bottomLayout;

    public final TextView bottomText;

    /**
     * Copies each of its 48 arguments into the field of the same name in declaration order, with
     * no checks, so a null argument leaves a null field.
     */
    public SettingsFormBinding(ConstraintLayout rootLayout,
                               Switch enabledSwitch,
                               MulticountChip firstCountChip,
                               Chip firstChip,
                               Chip secondChip,
                               MulticountChip thirdCountChip,
                               MulticountChip fourthCountChip,
                               MulticountChip fifthCountChip,
                               MulticountChip sixthCountChip,
                               TextView labelText,
                               Button saveButton,
                               Button resetButton,
                               ConstraintLayout groupLayoutOne,
                               ConstraintLayout groupLayoutTwo,
                               TextView valueText,
                               TextView hintText,
                               TextInputLayout inputLayout,
                               LinearLayout buttonRowLayout,
                               TextView descriptionText,
                               ConstraintLayout contentLayout,
                               Button cancelButton,
                               TextView titleText,
                               ConstraintLayout sectionLayoutOne,
                               ConstraintLayout sectionLayoutTwo,
                               Switch toggleSwitch,
                               ConstraintLayout sectionLayoutThree,
                               TextView statusText,
                               Button addButton,
                               ConstraintLayout stepperLayout,
                               Button removeButton,
                               MaterialButtonToggleGroup modeToggleGroup,
                               LinearLayout optionsLayout,
                               ConstraintLayout scopeLayout,
                               NumberStepperView stepperView,
                               TextView stepperLabelText,
                               ConstraintLayout footerLayout,
                               Switch secondSwitch,
                               Button confirmButton,
                               ConstraintLayout extraLayout,
                               TextView extraTitleText,
                               TextView extraValueText,
                               ConstraintLayout rowLayout,
                               TextView rowText,
                               TextInputLayout rowInputLayout,
                               LinearLayout listLayout,
                               Button doneButton,
                               ConstraintLayout bottomLayout,
                               TextView bottomText) {
        this.rootLayout = rootLayout;
        this.enabledSwitch = enabledSwitch;
        this.firstCountChip = firstCountChip;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdCountChip = thirdCountChip;
        this.fourthCountChip = fourthCountChip;
        this.fifthCountChip = fifthCountChip;
        this.sixthCountChip = sixthCountChip;
        this.labelText = labelText;
        this.saveButton = saveButton;
        this.resetButton = resetButton;
        this.groupLayoutOne = groupLayoutOne;
        this.groupLayoutTwo = groupLayoutTwo;
        this.valueText = valueText;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.buttonRowLayout = buttonRowLayout;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.sectionLayoutOne = sectionLayoutOne;
        this.sectionLayoutTwo = sectionLayoutTwo;
        this.toggleSwitch = toggleSwitch;
        this.sectionLayoutThree = sectionLayoutThree;
        this.statusText = statusText;
        this.addButton = addButton;
        this.stepperLayout = stepperLayout;
        this.removeButton = removeButton;
        this.modeToggleGroup = modeToggleGroup;
        this.optionsLayout = optionsLayout;
        this.scopeLayout = scopeLayout;
        this.stepperView = stepperView;
        this.stepperLabelText = stepperLabelText;
        this.footerLayout = footerLayout;
        this.secondSwitch = secondSwitch;
        this.confirmButton = confirmButton;
        this.extraLayout = extraLayout;
        this.extraTitleText = extraTitleText;
        this.extraValueText = extraValueText;
        this.rowLayout = rowLayout;
        this.rowText = rowText;
        this.rowInputLayout = rowInputLayout;
        this.listLayout = listLayout;
        this.doneButton = doneButton;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
    }

    @Override
    public final View a() {
        // Returns the same reference as the rootLayout field.
        return rootLayout;
    }
}
