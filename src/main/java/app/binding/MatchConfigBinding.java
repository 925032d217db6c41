/*
 * Holds thirteen child views of a match settings form plus its root, set once by the public
 * constructor and never changed. The switches are of two classes: applyRoundSwitch and
 * applyContenderSwitch are AppCompat SwitchCompat, and capSwitch and lastSetCapSwitch are the
 * platform Switch. Code that handles all four together must use their common CompoundButton type.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.kg.torvevik.NumberStepperView;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class MatchConfigBinding implements I2.a_2 {

    public final ConstraintLayout root;

    public final ConstraintLayout matchOnlySection;

    public final SwitchCompat applyRoundSwitch;

    public final ConstraintLayout facilitiesSection;

    public final SwitchCompat applyContenderSwitch;

    /**
     * capAmountField, lastSetCapAmountField, lastSetPointsField and pointsPerSetField are plain
     * EditTexts, so their contents come back as text; the caller has to parse any number and
     * decide what empty text means.
     */
    public final EditText capAmountField;

    public final Switch capSwitch;

    public final TextView contextText;

    public final EditText lastSetCapAmountField;

    public final Switch lastSetCapSwitch;

    public final EditText lastSetPointsField;

    public final NumberStepperView numSetsStepper;

    public final EditText pointsPerSetField;

    public final Button saveButt;

    /**
     * Stores each argument as given, with no null check. Several parameters share a type (four
     * EditTexts, three ConstraintLayouts, two SwitchCompats, two Switches), so a misordered call
     * compiles and fills the wrong fields.
     */
    public MatchConfigBinding(ConstraintLayout root,
                              ConstraintLayout matchOnlySection,
                              SwitchCompat applyRoundSwitch,
                              ConstraintLayout facilitiesSection,
                              SwitchCompat applyContenderSwitch,
                              EditText capAmountField,
                              Switch capSwitch,
                              TextView contextText,
                              EditText lastSetCapAmountField,
                              Switch lastSetCapSwitch,
                              EditText lastSetPointsField,
                              NumberStepperView numSetsStepper,
                              EditText pointsPerSetField,
                              Button saveButt) {
        this.root = root;
        this.matchOnlySection = matchOnlySection;
        this.applyRoundSwitch = applyRoundSwitch;
        this.facilitiesSection = facilitiesSection;
        this.applyContenderSwitch = applyContenderSwitch;
        this.capAmountField = capAmountField;
        this.capSwitch = capSwitch;
        this.contextText = contextText;
        this.lastSetCapAmountField = lastSetCapAmountField;
        this.lastSetCapSwitch = lastSetCapSwitch;
        this.lastSetPointsField = lastSetPointsField;
        this.numSetsStepper = numSetsStepper;
        this.pointsPerSetField = pointsPerSetField;
        this.saveButt = saveButt;
    }

    @Override
    public final View a() {
        // Returns the stored root, not a fresh lookup.
        return root;
    }
}
