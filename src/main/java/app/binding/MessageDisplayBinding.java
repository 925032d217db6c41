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
 * Every constructor fixes its variant, so only 0 to 3 occur. The three label fields are typed
 * TextView because every layout supplies a TextView or a subclass (Button, TextInputEditText) for
 * them. The other fields need a cast per variant.
 */
public final class MessageDisplayBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View actionView;
    public final TextView detailLabel;
    public final View contentContainer;
    public final TextView subtitleLabel;
    public final View trailingView;
    public final View secondaryView;
    public final TextView titleLabel;
    public final View extraView;
    public final View footerView;

    /**
     * Variant 3 is rooted in a MessageDisplay, which must extend ConstraintLayout to be stored in
     * rootView.
     */
    public MessageDisplayBinding(MessageDisplay rootView, View contentContainer, LinearLayout secondaryView,
            PlayerImageView actionView, TextView subtitleLabel, TextView titleLabel, TextView detailLabel,
            TextView extraView, View footerView, TextView trailingView) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
        this.detailLabel = detailLabel;
        this.extraView = extraView;
        this.footerView = footerView;
        this.trailingView = trailingView;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextView subtitleLabel, ImageView secondaryView,
            TextView titleLabel, TextView detailLabel, ConstraintLayout contentContainer, Button actionView,
            ProgressBar extraView, TextView footerView, PlayerImageView trailingView) {
        this.variant = 1;
        this.rootView = rootView;
        this.subtitleLabel = subtitleLabel;
        this.secondaryView = secondaryView;
        this.titleLabel = titleLabel;
        this.detailLabel = detailLabel;
        this.contentContainer = contentContainer;
        this.actionView = actionView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 0: detailLabel is a Button here, yet it can still be read through the TextView
     * field.
     */
    public MessageDisplayBinding(ConstraintLayout rootView, Button actionView, Button detailLabel,
            ConstraintLayout contentContainer, TextView subtitleLabel, TextInputEditText trailingView,
            ConstraintLayout secondaryView, TextView titleLabel, Button extraView, Button footerView) {
        this.variant = 0;
        this.rootView = rootView;
        this.actionView = actionView;
        this.detailLabel = detailLabel;
        this.contentContainer = contentContainer;
        this.subtitleLabel = subtitleLabel;
        this.trailingView = trailingView;
        this.secondaryView = secondaryView;
        this.titleLabel = titleLabel;
        this.extraView = extraView;
        this.footerView = footerView;
    }

    public MessageDisplayBinding(ConstraintLayout rootView, TextInputEditText trailingView,
            TextInputEditText secondaryView, TextView subtitleLabel, ConstraintLayout contentContainer,
            TextInputEditText detailLabel, TextInputEditText extraView, TextInputEditText footerView,
            TextInputEditText titleLabel, Button actionView) {
        this.variant = 2;
        this.rootView = rootView;
        this.trailingView = trailingView;
        this.secondaryView = secondaryView;
        this.subtitleLabel = subtitleLabel;
        this.contentContainer = contentContainer;
        this.detailLabel = detailLabel;
        this.extraView = extraView;
        this.footerView = footerView;
        this.titleLabel = titleLabel;
        this.actionView = actionView;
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
