/*
 * Holds a root plus value, label and action views for several small layouts, with variant steering
 * the root cast in a(). bind inflates the stepper layout straight into a NumberStepperView and
 * checks each child for null. inflate builds the message-dialog column without those checks. Two
 * constructors take the variant from the caller, and the third fixes it at 1.
 */
package app.binding;

import com.kg.torvevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.NumberStepperView;
import com.kg.torvevik.R;

public final class NumberStepperBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ViewGroup viewRoot;
    public final View valueView;
    public final View labelView;
    public final View actionView;

    /**
     * Nothing checks that the variant matches viewRoot's real type, yet a() relies on that match.
     */
    public NumberStepperBinding(ViewGroup viewRoot, View valueView, View labelView,
            View actionView, int variant) {
        this.variant = variant;
        this.viewRoot = viewRoot;
        this.valueView = valueView;
        this.labelView = labelView;
        this.actionView = actionView;
    }

    /**
     * Fills the same fields as the first constructor, but its arguments come in the order label,
     * action, value.
     */
    public NumberStepperBinding(ViewGroup viewRoot, TextView labelView, Button actionView,
            TextView valueView, int variant) {
        this.variant = variant;
        this.viewRoot = viewRoot;
        this.labelView = labelView;
        this.actionView = actionView;
        this.valueView = valueView;
    }

    public NumberStepperBinding(ConstraintLayout viewRoot, Button actionView,
            Button valueView, TextInputLayout labelView) {
        this.variant = 1;
        this.viewRoot = viewRoot;
        this.actionView = actionView;
        this.valueView = valueView;
        this.labelView = labelView;
    }

    public static NumberStepperBinding bind(LayoutInflater inflater, NumberStepperView container) {
        // The two-argument inflate attaches the layout to container and returns container. The
        // children are therefore looked up on container, which also becomes viewRoot.
        inflater.inflate(R.layout.view_steppers, container);
        // i holds the ID currently being looked up, so the exception names the first one missing.
        // For example, if the first lookup succeeds and the second returns null, the message names
        // the second ID.
        int i = R.id.edit_field_marcher;
        TextView labelView = (TextView) L7.u_2.C(container, R.id.edit_field_marcher);
        if (labelView != null) {
            i = R.id.flake_about_director_teams_support;
            Button actionView = (Button) L7.u_2.C(container, R.id.flake_about_director_teams_support);
            if (actionView != null) {
                i = R.id.secondary_button_text_entries;
                Button valueView = (Button) L7.u_2.C(container, R.id.secondary_button_text_entries);
                if (valueView != null) {
                    // valueView is a Button, but it fits the TextView parameter,
                    // so this call selects the TextView/Button/TextView constructor.
                    return new NumberStepperBinding(container, labelView, actionView, valueView, 3);
                }
            }
        }
        // The message appends the resource name of i to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(container.getResources().getResourceName(i)));
    }

    /**
     * Inflates the message dialog's column (variant 4: title, message, OK), added to container when
     * attach is set.
     */
    public static NumberStepperBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        // The layout is inflated unattached and added only when attach is true, so container may
        // be null only when attach is false. The findViewById lookups are unchecked, so an absent
        // ID leaves its field null.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_simple_message, container, false);
        if (attach) container.addView(root);
        return new NumberStepperBinding(root, (TextView) root.findViewById(R.id.edit_field_marcher),
                (Button) root.findViewById(R.id.flake_about_director_teams_support),
                (TextView) root.findViewById(R.id.secondary_button_text_entries), 4);
    }

    @Override
    public final View a() {
        // Variants 0 to 2 need a ConstraintLayout root, and 3 returns the root uncast, as bind
        // produces with its NumberStepperView. Variant 4 needs a LinearLayout, and any other value
        // a ScrollView; a wrong pairing throws ClassCastException.
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.viewRoot;
            case 1:
                return (ConstraintLayout) this.viewRoot;
            case 2:
                return (ConstraintLayout) this.viewRoot;
            case 3:
                return this.viewRoot;
            case 4:
                return (LinearLayout) this.viewRoot;
            default:
                return (ScrollView) this.viewRoot;
        }
    }
}
