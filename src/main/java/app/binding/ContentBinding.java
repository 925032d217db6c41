/*
 * Holds the views of one of two layouts behind a single type, with variant recording which
 * constructor built it. Fields are declared with wide types, so the same field holds different
 * widgets in each variant, and callers cast back according to variant. The a method returns the
 * root in both cases.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class ContentBinding implements I2.a_2 {
    /**
     * Set by the constructor to 0 or 1; no other value is stored.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final View divider;
    public final View spacer;
    public final View secondaryArgument;
    public final Button actionButton;
    public final View footer;

    /**
     * Variant 0: titleText and secondaryArgument receive EditTexts, spacer a ProgressBar and
     * footer a Group.
     */
    public ContentBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton, EditText titleText, TextView subtitleText, TextView detailText, View divider, ProgressBar spacer, EditText secondaryArgument, Button actionButton, Group footer) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.divider = divider;
        this.spacer = spacer;
        this.secondaryArgument = secondaryArgument;
        this.actionButton = actionButton;
        this.footer = footer;
    }

    /**
     * Variant 1 takes its parameters in a different order from variant 0. titleText receives a
     * Switch, secondaryArgument a MaterialButtonToggleGroup, divider a TextInputEditText, spacer a
     * ConstraintLayout and footer a Button.
     */
    public ContentBinding(ConstraintLayout rootView, Button primaryButton, Switch titleText, Button secondaryButton, MaterialButtonToggleGroup secondaryArgument, TextInputEditText divider, Button actionButton, TextView subtitleText, ConstraintLayout spacer, Button footer, TextView detailText) {
        this.variant = 1;
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.secondaryArgument = secondaryArgument;
        this.divider = divider;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.spacer = spacer;
        this.footer = footer;
        this.detailText = detailText;
    }

    @Override
    public final View a() {
        // Both branches return the same root, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
