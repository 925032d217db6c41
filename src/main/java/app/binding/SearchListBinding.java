package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.kg.torvevik.ui.StackClickableContainer;

import app.jalrivik.ScoreRowView;

/**
 * Every constructor fixes its variant, so only 0 to 5 occur. Field types are common supertypes.
 * titleLabel stays a TextView because it is a TextView or a MaterialButton in every layout.
 */
public final class SearchListBinding implements I2.a_2 {
    // Several layouts share this binding class; the variant tells which one this instance holds.
    public final int variant;
    public final ConstraintLayout viewRoot;
    public final View contentView;
    public final View primaryView;
    public final View secondaryView;
    public final View extraView;
    public final TextView titleLabel;
    public final View trailingView;

    /**
     * In variant 4, viewRoot is not the root. a() returns contentView, a ScoreRowView, and
     * viewRoot holds an inner ConstraintLayout.
     */
    public SearchListBinding(ScoreRowView contentView, TextView titleLabel, TextView primaryView,
            ConstraintLayout viewRoot, ConstraintLayout secondaryView, TextView extraView, TextView trailingView) {
        this.variant = 4;
        this.contentView = contentView;
        this.titleLabel = titleLabel;
        this.primaryView = primaryView;
        this.viewRoot = viewRoot;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.trailingView = trailingView;
    }

    /**
     * Variants 0 and 1 both put the list in contentView and a SwipeRefreshLayout in trailingView.
     * Code that touches only those two fields can treat them alike.
     */
    public SearchListBinding(ConstraintLayout viewRoot, RecyclerView contentView, View primaryView, TextView titleLabel,
            ProgressBar secondaryView, SearchView extraView, SwipeRefreshLayout trailingView) {
        this.variant = 0;
        this.viewRoot = viewRoot;
        this.contentView = contentView;
        this.primaryView = primaryView;
        this.titleLabel = titleLabel;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 5 roots in a StackClickableContainer stored in the ConstraintLayout field, so that
     * type must extend ConstraintLayout. contentView holds a second StackClickableContainer.
     */
    public SearchListBinding(Button primaryView, Button secondaryView, LinearLayout extraView, TextView view,
            TextView titleLabel, TextView trailingView, StackClickableContainer viewRoot,
            StackClickableContainer contentView) {
        this.variant = 5;
        this.viewRoot = viewRoot;
        this.contentView = contentView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.titleLabel = titleLabel;
        this.trailingView = trailingView;
    }

    public SearchListBinding(ConstraintLayout viewRoot, RecyclerView contentView, SwipeRefreshLayout trailingView,
            MaterialButton primaryView, MaterialButton titleLabel, MaterialButton secondaryView,
            MaterialButtonToggleGroup extraView) {
        this.variant = 1;
        this.viewRoot = viewRoot;
        this.contentView = contentView;
        this.trailingView = trailingView;
        this.primaryView = primaryView;
        this.titleLabel = titleLabel;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
    }

    public SearchListBinding(ConstraintLayout viewRoot, MaterialButtonToggleGroup primaryView, MaterialButton titleLabel,
            MaterialButton secondaryView, ConstraintLayout extraView, MaterialButton trailingView,
            RecyclerView contentView) {
        this.variant = 3;
        this.viewRoot = viewRoot;
        this.primaryView = primaryView;
        this.titleLabel = titleLabel;
        this.secondaryView = secondaryView;
        this.extraView = extraView;
        this.trailingView = trailingView;
        this.contentView = contentView;
    }

    public SearchListBinding(ConstraintLayout viewRoot, ImageView contentView, Button primaryView, Button secondaryView,
            TextView titleLabel, TextInputLayout extraView, TextView trailingView) {
        this.variant = 2;
        this.viewRoot = viewRoot;
        this.contentView = contentView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.titleLabel = titleLabel;
        this.extraView = extraView;
        this.trailingView = trailingView;
    }

    @Override
    public final View a() {
        // Variant 4 returns contentView, not viewRoot. Only variant 5 reaches the default branch,
        // so its cast always holds.
        switch (this.variant) {
            case 0:
                return this.viewRoot;
            case 1:
                return this.viewRoot;
            case 2:
                return this.viewRoot;
            case 3:
                return this.viewRoot;
            case 4:
                return (ScoreRowView) this.contentView;
            default:
                return (StackClickableContainer) this.viewRoot;
        }
    }
}
