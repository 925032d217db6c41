/*
 * Holds sixteen child views of a pool play setup form plus its root, fixed at construction and
 * never looked up again. Five of them are NumberStepperViews: matchesPerEntry, teamCount,
 * numTeams, poolCount and teamSize. Because they share one type, the constructor's parameter order
 * is the only thing that keeps each stepper in its named field. a() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.NumberStepperView;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class PoolPlayConfigBinding implements I2.a_2 {

    public final ConstraintLayout root;

    public final TextView descriptionText;

    public final TextView initialSetupText;

    public final Button matchConfigButton;

    public final ConstraintLayout matchesPerEntryContainer;

    public final NumberStepperView matchesPerEntryStepper;

    public final ConstraintLayout nameContainer;

    public final TextInputEditText nameEditText;

    /**
     * teamCountStepper and numTeamsStepper are distinct fields of the same type, each set from its
     * own parameter; swapping them in the call would compile and silently exchange the two
     * steppers.
     */
    public final NumberStepperView teamCountStepper;

    public final ConstraintLayout numTeamsContainer;

    public final NumberStepperView numTeamsStepper;

    public final NumberStepperView poolCountStepper;

    public final Button removeButt;

    public final TextInputLayout selectSourcePoolPlayButton;

    public final ConstraintLayout selectSourcePoolPlayContainer;

    public final Button submitButton;

    public final NumberStepperView teamSizeStepper;

    /**
     * Stores each argument as given, with no null check. Besides the five steppers, the five
     * ConstraintLayouts and the three Buttons also share types, so argument order must follow this
     * parameter list exactly.
     */
    public PoolPlayConfigBinding(ConstraintLayout root,
                                 TextView descriptionText,
                                 TextView initialSetupText,
                                 Button matchConfigButton,
                                 ConstraintLayout matchesPerEntryContainer,
                                 NumberStepperView matchesPerEntryStepper,
                                 ConstraintLayout nameContainer,
                                 TextInputEditText nameEditText,
                                 NumberStepperView teamCountStepper,
                                 ConstraintLayout numTeamsContainer,
                                 NumberStepperView numTeamsStepper,
                                 NumberStepperView poolCountStepper,
                                 Button removeButt,
                                 TextInputLayout selectSourcePoolPlayButton,
                                 ConstraintLayout selectSourcePoolPlayContainer,
                                 Button submitButton,
                                 NumberStepperView teamSizeStepper) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.initialSetupText = initialSetupText;
        this.matchConfigButton = matchConfigButton;
        this.matchesPerEntryContainer = matchesPerEntryContainer;
        this.matchesPerEntryStepper = matchesPerEntryStepper;
        this.nameContainer = nameContainer;
        this.nameEditText = nameEditText;
        this.teamCountStepper = teamCountStepper;
        this.numTeamsContainer = numTeamsContainer;
        this.numTeamsStepper = numTeamsStepper;
        this.poolCountStepper = poolCountStepper;
        this.removeButt = removeButt;
        this.selectSourcePoolPlayButton = selectSourcePoolPlayButton;
        this.selectSourcePoolPlayContainer = selectSourcePoolPlayContainer;
        this.submitButton = submitButton;
        this.teamSizeStepper = teamSizeStepper;
    }

    @Override
    public final View a() {
        // Returns the stored root, not a fresh lookup.
        return root;
    }
}
