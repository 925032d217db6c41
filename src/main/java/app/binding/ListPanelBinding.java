package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.kg.torvevik.PlayerImageView;
import com.kg.torvevik.ui.StackClickableContainer;

/**
 * Variants 0, 2, 3, 5, 6 and 7 are fixed by their own constructors. Any other value, including 1
 * and 4, comes only through the first constructor. A field's widget type changes with the variant:
 * contentView is a RecyclerView in the first form, a Switch in variant 3 and a PlayerImageView in
 * variant 2.
 */
public final class ListPanelBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View contentView;
    public final View titleLabel;
    public final View secondaryView;
    public final View subtitleLabel;
    public final View actionView;

    /**
     * The variant is taken from the caller and not checked against the views. contentView is
     * always a RecyclerView in this form.
     */
    public ListPanelBinding(ConstraintLayout rootView, RecyclerView contentView, View titleLabel, TextView subtitleLabel,
            TextView secondaryView, View actionView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
    }

    /**
     * Variant 0 is rooted in a StackClickableContainer. It is stored in a ConstraintLayout field,
     * so StackClickableContainer must extend ConstraintLayout for this to compile.
     */
    public ListPanelBinding(Button button, Button actionView, LinearLayout secondaryView, TextView view,
            TextView titleLabel, TextView subtitleLabel, StackClickableContainer rootView,
            StackClickableContainer contentView) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.titleLabel = titleLabel;
        this.secondaryView = secondaryView;
        this.subtitleLabel = subtitleLabel;
        this.actionView = actionView;
    }

    public ListPanelBinding(ConstraintLayout rootView, Button actionView, TextView titleLabel,
            ConstraintLayout contentView, RecyclerView secondaryView, TextView subtitleLabel) {
        this.variant = 6;
        this.rootView = rootView;
        this.actionView = actionView;
        this.titleLabel = titleLabel;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.subtitleLabel = subtitleLabel;
    }

    public ListPanelBinding(ConstraintLayout rootView, TextView titleLabel, PlayerImageView contentView,
            TextView subtitleLabel, TextView secondaryView, RecyclerView actionView) {
        this.variant = 2;
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.contentView = contentView;
        this.subtitleLabel = subtitleLabel;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
    }

    public ListPanelBinding(ConstraintLayout rootView, TextView titleLabel, ConstraintLayout contentView,
            LinearLayout secondaryView, TextView subtitleLabel, MaterialButton actionView) {
        this.variant = 7;
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.subtitleLabel = subtitleLabel;
        this.actionView = actionView;
    }

    /**
     * Variant 5: subtitleLabel is a ConstraintLayout here, not a text view, and secondaryView is a
     * Switch.
     */
    public ListPanelBinding(ConstraintLayout rootView, Button actionView, TextView titleLabel,
            ConstraintLayout contentView, ConstraintLayout subtitleLabel, Switch secondaryView) {
        this.variant = 5;
        this.rootView = rootView;
        this.actionView = actionView;
        this.titleLabel = titleLabel;
        this.contentView = contentView;
        this.subtitleLabel = subtitleLabel;
        this.secondaryView = secondaryView;
    }

    public ListPanelBinding(ConstraintLayout rootView, Switch contentView, Button actionView, Button secondaryView,
            TextView titleLabel, TextView subtitleLabel) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.secondaryView = secondaryView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    @Override
    public final View a() {
        // Only case 0 casts. If a variant-0 instance is built through the first constructor with a
        // plain ConstraintLayout root, the cast throws ClassCastException. Every other case
        // returns rootView unchanged.
        switch (this.variant) {
            case 0:
                return (StackClickableContainer) this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            case 3:
                return this.rootView;
            case 4:
                return this.rootView;
            case 5:
                return this.rootView;
            case 6:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
