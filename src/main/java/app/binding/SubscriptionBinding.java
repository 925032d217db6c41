/*
 * Keeps the views of one screen as twelve final fields, each set once by the constructor: three
 * ConstraintLayouts (root and two inner layouts), three TextViews and six Buttons. The a()
 * override hands out the root layout, so a caller reaching the screen through the interface gets
 * the whole view tree.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one screen, found by the fragment that inflates it.
 */
public final class SubscriptionBinding implements I2.a_2 {

    public final ConstraintLayout root;

    public final Button changePlanButton;

    public final Button confirmButton;

    public final Button restoreButton;

    public final TextView secondLabel;

    public final ConstraintLayout secondLayout;

    public final Button cancelButton;

    public final Button manageButton;

    public final TextView infoLabel;

    public final ConstraintLayout successLayout;

    public final Button payButton;

    public final TextView titleLabel;

    /**
     * Each argument goes unchecked into its same-named field, so a null view stays null. Because
     * several arguments share a type, two swapped Buttons or layouts would still compile.
     */
    public SubscriptionBinding(ConstraintLayout root,
                               Button changePlanButton,
                               Button confirmButton,
                               Button restoreButton,
                               TextView secondLabel,
                               ConstraintLayout secondLayout,
                               Button cancelButton,
                               Button manageButton,
                               TextView infoLabel,
                               ConstraintLayout successLayout,
                               Button payButton,
                               TextView titleLabel) {
        this.root = root;
        this.changePlanButton = changePlanButton;
        this.confirmButton = confirmButton;
        this.restoreButton = restoreButton;
        this.secondLabel = secondLabel;
        this.secondLayout = secondLayout;
        this.cancelButton = cancelButton;
        this.manageButton = manageButton;
        this.infoLabel = infoLabel;
        this.successLayout = successLayout;
        this.payButton = payButton;
        this.titleLabel = titleLabel;
    }

    /**
     * Returns the stored root itself rather than any child, so a caller gets the top of the tree.
     */
    @Override
    public final View a() {
        return root;
    }
}
