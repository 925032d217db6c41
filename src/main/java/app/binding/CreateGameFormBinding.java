/*
 * Holds direct references to the widgets of one create-game form, whose root is a
 * NestedScrollView. The single constructor takes every widget in field order and stores each in a
 * public final field of the same name, and a() hands back only the root. Unlike the other binding
 * classes in this package, it has no variant field and no bind or inflate factory, so a caller
 * must supply all 62 views itself, in the right order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.BVSpinner;
import com.kg.torvevik.LocationButton;
import com.kg.torvevik.MulticountChip;
import com.kg.torvevik.NumberStepperView;

/**
 * Implements I2.a_2 by supplying a(). Both the class and every field are final, so an instance
 * keeps the same widget set for life, though the widgets themselves stay mutable.
 */
public final class CreateGameFormBinding implements I2.a_2 {
    /**
     * This is the only field that a() reads. Nothing checks it for null, so a null passed to the
     * constructor comes back from a() unchanged.
     */
    public final NestedScrollView rootView;
    public final ConstraintLayout contentLayout;
    /**
     * Twelve fields use the platform Switch type and differ only by ordinal name, and they are
     * spread among the other widgets. To find the one you need, match its position in the
     * constructor's parameter list.
     */
    public final Switch firstSwitch;
    public final Switch secondSwitch;
    public final Switch thirdSwitch;
    /**
     * Five MulticountChip fields and two plain Chip fields sit together here. The plain ones
     * expose only the Material Chip API.
     */
    public final MulticountChip firstMulticountChip;
    public final Chip firstChip;
    public final Chip secondChip;
    public final MulticountChip secondMulticountChip;
    public final MulticountChip thirdMulticountChip;
    public final MulticountChip fourthMulticountChip;
    public final MulticountChip fifthMulticountChip;
    /**
     * There are nine ConstraintLayout section fields plus contentLayout. All ten share one type,
     * so the compiler cannot catch two of them swapped at a call site.
     */
    public final ConstraintLayout firstSection;
    public final TextView firstLabel;
    public final Switch fourthSwitch;
    /**
     * This is the only button field typed as MaterialButton. The six firstButton to sixthButton
     * fields use the platform Button type, so Material-specific calls on them need a cast.
     */
    public final MaterialButton materialButton;
    public final Button firstButton;
    public final ConstraintLayout secondSection;
    public final TextView secondLabel;
    public final Button secondButton;
    /**
     * Typed as a plain View, so any widget can be passed here. Callers that need more than View
     * methods must cast.
     */
    public final View extraView;
    public final Button thirdButton;
    public final ConstraintLayout thirdSection;
    public final TextView thirdLabel;
    /**
     * textEntry is a platform EditText, while firstTextInput and secondTextInput use the Material
     * TextInputEditText type.
     */
    public final EditText textEntry;
    public final TextInputEditText firstTextInput;
    public final TextInputLayout firstInputLayout;
    public final TextView fourthLabel;
    public final Switch fifthSwitch;
    public final ConstraintLayout fourthSection;
    public final MaterialButtonToggleGroup firstToggleGroup;
    public final MaterialButtonToggleGroup secondToggleGroup;
    public final Switch sixthSwitch;
    public final Switch seventhSwitch;
    public final Switch eighthSwitch;
    public final MaterialButtonToggleGroup thirdToggleGroup;
    public final ConstraintLayout fifthSection;
    public final LocationButton locationButton;
    /**
     * NumberStepperBinding.bind in this package takes a NumberStepperView as the container it
     * inflates its stepper layout into.
     */
    public final NumberStepperView firstStepper;
    public final MaterialButtonToggleGroup fourthToggleGroup;
    public final NumberStepperView secondStepper;
    public final TextInputLayout secondInputLayout;
    public final ConstraintLayout sixthSection;
    public final Switch ninthSwitch;
    public final Switch tenthSwitch;
    public final TextView fifthLabel;
    public final ImageView firstImage;
    public final ConstraintLayout seventhSection;
    public final Button fourthButton;
    public final TextView sixthLabel;
    public final NumberStepperView thirdStepper;
    public final ImageView secondImage;
    public final Switch eleventhSwitch;
    public final Button fifthButton;
    public final BVSpinner spinner;
    public final LinearLayout rowLayout;
    public final Button sixthButton;
    public final ConstraintLayout eighthSection;
    public final ConstraintLayout ninthSection;
    public final TextInputEditText secondTextInput;
    public final ImageView thirdImage;
    public final Switch twelfthSwitch;

    /**
     * Parameters follow the field declaration order exactly, and each is stored unchanged with no
     * null check. Many parameters share a type (12 Switches, 10 ConstraintLayouts, 6 Buttons, 6
     * TextViews), so reordered arguments can compile and bind the wrong widgets.
     */
    public CreateGameFormBinding(NestedScrollView rootView, ConstraintLayout contentLayout, Switch firstSwitch,
            Switch secondSwitch, Switch thirdSwitch, MulticountChip firstMulticountChip, Chip firstChip,
            Chip secondChip, MulticountChip secondMulticountChip, MulticountChip thirdMulticountChip,
            MulticountChip fourthMulticountChip, MulticountChip fifthMulticountChip, ConstraintLayout firstSection,
            TextView firstLabel, Switch fourthSwitch, MaterialButton materialButton, Button firstButton,
            ConstraintLayout secondSection, TextView secondLabel, Button secondButton, View extraView,
            Button thirdButton, ConstraintLayout thirdSection, TextView thirdLabel, EditText textEntry,
            TextInputEditText firstTextInput, TextInputLayout firstInputLayout, TextView fourthLabel,
            Switch fifthSwitch, ConstraintLayout fourthSection, MaterialButtonToggleGroup firstToggleGroup,
            MaterialButtonToggleGroup secondToggleGroup, Switch sixthSwitch, Switch seventhSwitch,
            Switch eighthSwitch, MaterialButtonToggleGroup thirdToggleGroup, ConstraintLayout fifthSection,
            LocationButton locationButton, NumberStepperView firstStepper, MaterialButtonToggleGroup fourthToggleGroup,
            NumberStepperView secondStepper, TextInputLayout secondInputLayout, ConstraintLayout sixthSection,
            Switch ninthSwitch, Switch tenthSwitch, TextView fifthLabel, ImageView firstImage,
            ConstraintLayout seventhSection, Button fourthButton, TextView sixthLabel, NumberStepperView thirdStepper,
            ImageView secondImage, Switch eleventhSwitch, Button fifthButton, BVSpinner spinner,
            LinearLayout rowLayout, Button sixthButton, ConstraintLayout eighthSection, ConstraintLayout ninthSection,
            TextInputEditText secondTextInput, ImageView thirdImage, Switch twelfthSwitch) {
        // Assignment order has no effect, but Java requires each final field to be assigned
        // exactly once here. Adding a field therefore means adding both a parameter and an
        // assignment.
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.firstMulticountChip = firstMulticountChip;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.secondMulticountChip = secondMulticountChip;
        this.thirdMulticountChip = thirdMulticountChip;
        this.fourthMulticountChip = fourthMulticountChip;
        this.fifthMulticountChip = fifthMulticountChip;
        this.firstSection = firstSection;
        this.firstLabel = firstLabel;
        this.fourthSwitch = fourthSwitch;
        this.materialButton = materialButton;
        this.firstButton = firstButton;
        this.secondSection = secondSection;
        this.secondLabel = secondLabel;
        this.secondButton = secondButton;
        this.extraView = extraView;
        this.thirdButton = thirdButton;
        this.thirdSection = thirdSection;
        this.thirdLabel = thirdLabel;
        this.textEntry = textEntry;
        this.firstTextInput = firstTextInput;
        this.firstInputLayout = firstInputLayout;
        this.fourthLabel = fourthLabel;
        this.fifthSwitch = fifthSwitch;
        this.fourthSection = fourthSection;
        this.firstToggleGroup = firstToggleGroup;
        this.secondToggleGroup = secondToggleGroup;
        this.sixthSwitch = sixthSwitch;
        this.seventhSwitch = seventhSwitch;
        this.eighthSwitch = eighthSwitch;
        this.thirdToggleGroup = thirdToggleGroup;
        this.fifthSection = fifthSection;
        this.locationButton = locationButton;
        this.firstStepper = firstStepper;
        this.fourthToggleGroup = fourthToggleGroup;
        this.secondStepper = secondStepper;
        this.secondInputLayout = secondInputLayout;
        this.sixthSection = sixthSection;
        this.ninthSwitch = ninthSwitch;
        this.tenthSwitch = tenthSwitch;
        this.fifthLabel = fifthLabel;
        this.firstImage = firstImage;
        this.seventhSection = seventhSection;
        this.fourthButton = fourthButton;
        this.sixthLabel = sixthLabel;
        this.thirdStepper = thirdStepper;
        this.secondImage = secondImage;
        this.eleventhSwitch = eleventhSwitch;
        this.fifthButton = fifthButton;
        this.spinner = spinner;
        this.rowLayout = rowLayout;
        this.sixthButton = sixthButton;
        this.eighthSection = eighthSection;
        this.ninthSection = ninthSection;
        this.secondTextInput = secondTextInput;
        this.thirdImage = thirdImage;
        this.twelfthSwitch = twelfthSwitch;
    }

    /**
     * Returns rootView only; the other 61 fields are read directly by callers.
     */
    @Override
    public final View a() {
        return this.rootView;
    }
}
