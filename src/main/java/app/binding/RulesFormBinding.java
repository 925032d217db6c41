/*
 * Holds the views of one of two form layouts in seventeen fields, and variantNumber records which
 * constructor ran. Variant 1 comes from the constructor taking NumberStepperView and
 * TextInputEditText arguments; variant 0 comes from the one taking Switch arguments and more
 * Buttons. Most fields named as dividers actually hold steppers, layouts, switches or a button,
 * which is why they are typed as plain View. Callers must cast them back according to
 * variantNumber. a() returns rootLayout in both variants.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.NumberStepperView;

/**
 * Хранит ссылки на элементы одного из двух вариантов разметки.
 */
public final class RulesFormBinding implements I2.a_2 {

    /**
     * Номер варианта разметки, заданный конструктором.
     */
    public final int variantNumber;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * A TextView in variant 1 and a Button in variant 0; the TextView type covers both because
     * Button extends TextView.
     */
    public final TextView valueText;

    public final Button firstButton;

    public final ConstraintLayout firstRowLayout;

    /**
     * A NumberStepperView in variant 1 and a Button in variant 0, hence the View type.
     */
    public final View thirdDivider;

    public final ConstraintLayout secondRowLayout;

    /**
     * A TextInputEditText in variant 1 and a Switch in variant 0; both are TextViews, so the field
     * type fits either.
     */
    public final TextView labelText;

    /**
     * A NumberStepperView in variant 1 and a Switch in variant 0; fourthDivider, fifthDivider and
     * seventhDivider follow the same split.
     */
    public final View firstDivider;

    /**
     * A ConstraintLayout in variant 1 and a Switch in variant 0, as is sixthDivider.
     */
    public final View secondDivider;

    public final View fourthDivider;

    public final View fifthDivider;

    public final Button secondButton;

    public final TextInputLayout inputLayout;

    public final View sixthDivider;

    public final Button thirdButton;

    public final View seventhDivider;

    /**
     * Sets variantNumber to 1. Its parameters follow the field declaration order, so each argument
     * lands in the field at the same position.
     */
    public RulesFormBinding(ConstraintLayout rootLayout,
                            TextView titleText,
                            TextView valueText,
                            Button firstButton,
                            ConstraintLayout firstRowLayout,
                            NumberStepperView thirdDivider,
                            ConstraintLayout secondRowLayout,
                            TextInputEditText labelText,
                            NumberStepperView firstDivider,
                            ConstraintLayout secondDivider,
                            NumberStepperView fourthDivider,
                            NumberStepperView fifthDivider,
                            Button secondButton,
                            TextInputLayout inputLayout,
                            ConstraintLayout sixthDivider,
                            Button thirdButton,
                            NumberStepperView seventhDivider) {
        this.variantNumber = 1;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.firstButton = firstButton;
        this.firstRowLayout = firstRowLayout;
        this.thirdDivider = thirdDivider;
        this.secondRowLayout = secondRowLayout;
        this.labelText = labelText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.secondButton = secondButton;
        this.inputLayout = inputLayout;
        this.sixthDivider = sixthDivider;
        this.thirdButton = thirdButton;
        this.seventhDivider = seventhDivider;
    }

    /**
     * Sets variantNumber to 0 and takes the same fields in a different order, starting with the
     * three Buttons. Assignment is by name, so only the argument order differs from the other
     * constructor.
     */
    public RulesFormBinding(ConstraintLayout rootLayout,
                            Button firstButton,
                            Button secondButton,
                            Button thirdButton,
                            ConstraintLayout firstRowLayout,
                            Switch labelText,
                            ConstraintLayout secondRowLayout,
                            Switch firstDivider,
                            Switch secondDivider,
                            Button valueText,
                            TextInputLayout inputLayout,
                            TextView titleText,
                            Button thirdDivider,
                            Switch fourthDivider,
                            Switch fifthDivider,
                            Switch sixthDivider,
                            Switch seventhDivider) {
        this.variantNumber = 0;
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstRowLayout = firstRowLayout;
        this.labelText = labelText;
        this.secondRowLayout = secondRowLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.valueText = valueText;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.seventhDivider = seventhDivider;
    }

    @Override
    public final View a() {
        // Both cases return rootLayout, so variantNumber does not affect the result.
        switch (variantNumber) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
