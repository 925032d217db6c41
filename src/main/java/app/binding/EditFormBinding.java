package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Three layouts share this class. Variants 0 and 3 are fixed by their constructors, and the first
 * constructor takes any value from its caller. Each field is typed as the common supertype across
 * the layouts, so a caller must cast it for the variant it holds.
 */
public final class EditFormBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View contentView;
    public final View secondaryView;
    public final Button actionButton;
    public final View detailView;
    public final View extraView;
    public final View trailingView;
    public final View headerView;

    /**
     * The variant is passed in and never checked against the views. A caller must pass the value
     * that matches the layout these views came from.
     */
    public EditFormBinding(ConstraintLayout rootView, Button actionButton, TextView headerView, View contentView,
            TextView secondaryView, TextView detailView, View extraView, TextView trailingView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 3: headerView is a LinearLayout here, but a TextView in the other two forms.
     */
    public EditFormBinding(ConstraintLayout rootView, View contentView, ProgressBar secondaryView, Button actionButton,
            NestedScrollView detailView, Button extraView, ImageView trailingView, LinearLayout headerView) {
        this.variant = 3;
        this.rootView = rootView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.actionButton = actionButton;
        this.detailView = detailView;
        this.extraView = extraView;
        this.trailingView = trailingView;
        this.headerView = headerView;
    }

    public EditFormBinding(ConstraintLayout rootView, EditText contentView, EditText secondaryView, EditText detailView,
            TextView headerView, EditText extraView, EditText trailingView, Button actionButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
        this.headerView = headerView;
        this.extraView = extraView;
        this.trailingView = trailingView;
        this.actionButton = actionButton;
    }

    @Override
    public final View a() {
        // Every branch returns rootView uncast, so the result is the same ConstraintLayout
        // whatever the variant.
        switch (this.variant) {
            case 0:
                return this.rootView;
            case 1:
                return this.rootView;
            case 2:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
}
