/*
 * Bundles twenty views of one form screen into one holder: the caller finds each view, passes them
 * in constructor order, and the public final fields then hand them out directly with no further
 * lookup. Nothing here looks a view up, checks one or links one field to another. Because every
 * field is final, an instance stays tied to the views it was built with, so a layout inflated
 * again needs a new instance. The root layout is what a() returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.NumberStepperView;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class BracketFormBinding implements I2.a_2 {

    /**
     * The outermost view of the set; a() returns this same reference.
     */
    public final ConstraintLayout rootLayout;

    public final TextView helpText;

    public final FrameLayout bracketView;

    /**
     * One of three NumberStepperView fields, with numTeamsStepper and teamSizeStepper; all share
     * one type, so the compiler cannot catch two of them swapped in the constructor call.
     */
    public final NumberStepperView roundStepper;

    public final TextInputLayout doubleElimButton;

    public final ConstraintLayout doubleElimExtrasContainer;

    public final ImageView editConfigButton;

    /**
     * Nothing in this holder ties this switch to doubleElimButton or doubleElimExtrasContainer;
     * any link between them lives in the code that uses the fields.
     */
    public final Switch doubleElimSwitch;

    public final TextView contendersNote;

    public final Switch hasBronzeMatchSwitch;

    public final TextInputEditText bracketNameText;

    public final TextInputLayout seedingRow;

    public final TextView numPlayersInfoLabel;

    public final NumberStepperView numTeamsStepper;

    public final Button removeBracketButt;

    public final TextInputLayout selectSourcePoolPlayButton;

    public final ConstraintLayout sourcePoolLayout;

    public final LinearLayout optionsLayout;

    public final Button continueButton;

    public final NumberStepperView teamSizeStepper;

    /**
     * Stores each argument as given, null included, with no check. Many parameters share a type
     * (three NumberStepperViews, three ConstraintLayouts, three TextInputLayouts, two Switches,
     * two Buttons), so arguments out of order still compile and silently land in the wrong fields.
     */
    public BracketFormBinding(ConstraintLayout rootLayout,
                              TextView helpText,
                              FrameLayout bracketView,
                              NumberStepperView roundStepper,
                              TextInputLayout doubleElimButton,
                              ConstraintLayout doubleElimExtrasContainer,
                              ImageView editConfigButton,
                              Switch doubleElimSwitch,
                              TextView contendersNote,
                              Switch hasBronzeMatchSwitch,
                              TextInputEditText bracketNameText,
                              TextInputLayout seedingRow,
                              TextView numPlayersInfoLabel,
                              NumberStepperView numTeamsStepper,
                              Button removeBracketButt,
                              TextInputLayout selectSourcePoolPlayButton,
                              ConstraintLayout sourcePoolLayout,
                              LinearLayout optionsLayout,
                              Button continueButton,
                              NumberStepperView teamSizeStepper) {
        this.rootLayout = rootLayout;
        this.helpText = helpText;
        this.bracketView = bracketView;
        this.roundStepper = roundStepper;
        this.doubleElimButton = doubleElimButton;
        this.doubleElimExtrasContainer = doubleElimExtrasContainer;
        this.editConfigButton = editConfigButton;
        this.doubleElimSwitch = doubleElimSwitch;
        this.contendersNote = contendersNote;
        this.hasBronzeMatchSwitch = hasBronzeMatchSwitch;
        this.bracketNameText = bracketNameText;
        this.seedingRow = seedingRow;
        this.numPlayersInfoLabel = numPlayersInfoLabel;
        this.numTeamsStepper = numTeamsStepper;
        this.removeBracketButt = removeBracketButt;
        this.selectSourcePoolPlayButton = selectSourcePoolPlayButton;
        this.sourcePoolLayout = sourcePoolLayout;
        this.optionsLayout = optionsLayout;
        this.continueButton = continueButton;
        this.teamSizeStepper = teamSizeStepper;
    }

    /**
     * Returns the stored rootLayout, not a fresh lookup.
     */
    @Override
    public final View a() {
        return rootLayout;
    }
}
