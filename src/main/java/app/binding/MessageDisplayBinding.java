package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.kg.torvevik.MessageDisplay;
import com.kg.torvevik.PlayerImageView;

/**
 * Every constructor fixes its variant, so only 0 to 3 occur. The three text fields are typed
 * TextView because every layout supplies a TextView or a subclass (Button, TextInputEditText) for
 * them. The other fields need a cast per variant.
 */
public final class MessageDisplayBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View primaryButton;
    public final TextView detailText;
    public final View bodyView;
    public final TextView subtitleText;
    public final View inputField;
    public final View footerLayout;
    public final TextView titleText;
    public final View iconView;
    public final View extraButton;

    /**
     * Variant 3 is rooted in a MessageDisplay, which must extend ConstraintLayout to be stored in
     * rootView.
     */
    public MessageDisplayBinding(MessageDisplay rootView, View bodyView, LinearLayout footerLayout,
            PlayerImageView primaryButton, TextView subtitleText, TextView titleText, TextView detailText,
            TextView iconView, View extraButton, TextView inputField) {
        this.variant = 3;
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.footerLayout = footerLayout;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.detailText = detailText;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.inputField = inputField;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextView subtitleText, ImageView footerLayout,
            TextView titleText, TextView detailText, ConstraintLayout bodyView, Button primaryButton,
            ProgressBar iconView, TextView extraButton, PlayerImageView inputField) {
        this.variant = 1;
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.detailText = detailText;
        this.bodyView = bodyView;
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.inputField = inputField;
    }

    /**
     * Variant 0: detailText is a Button here, yet it can still be read through the TextView
     * field.
     */
    public MessageDisplayBinding(ConstraintLayout rootView, Button primaryButton, Button detailText,
            ConstraintLayout bodyView, TextView subtitleText, TextInputEditText inputField,
            ConstraintLayout footerLayout, TextView titleText, Button iconView, Button extraButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.detailText = detailText;
        this.bodyView = bodyView;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.iconView = iconView;
        this.extraButton = extraButton;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextInputEditText inputField,
            TextInputEditText footerLayout, TextView subtitleText, ConstraintLayout bodyView,
            TextInputEditText detailText, TextInputEditText iconView, TextInputEditText extraButton,
            TextInputEditText titleText, Button primaryButton) {
        this.variant = 2;
        this.rootView = rootView;
        this.inputField = inputField;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.bodyView = bodyView;
        this.detailText = detailText;
        this.iconView = iconView;
        this.extraButton = extraButton;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
    }

    /** The lesson place screen's contact button (variant 1's Button). */
    public Button getLinkContactButton() {
        return (Button) primaryButton;
    }

    /** The lesson place screen's image (variant 1's PlayerImageView). */
    public PlayerImageView getPrimaryImageView() {
        return (PlayerImageView) inputField;
    }

    @Override
    public final View a() {
        // Only variant 3 reaches the default branch, and it always holds a MessageDisplay, so this
        // cast cannot fail.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return (MessageDisplay) this.rootView;
        }
    }
}
